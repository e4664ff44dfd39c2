/*
 * Explains to the user, through PermissionX, why the requested permissions are needed;
 * startOcrWithPermissions uses it for its camera and storage request.
 */
package com.fenleto.jcmsht.tabmine.IdentityAuthentication

import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

object PickPhotoRationale : ExplainReasonCallback {
    /**
     * @param scope ExplainScope 对象，用于展示权限说明弹窗。
     * @param deniedList 被拒绝的权限列表。
     */
    override fun onExplainReason(scope: ExplainScope, deniedList: MutableList<String>) {
        // Shows the denied permissions with confirm and cancel buttons.
        scope.showRequestReasonDialog(
            deniedList,
            "需要您同意以下权限才能正常使用",
            "确定",
            "取消"
        )
    }

}
