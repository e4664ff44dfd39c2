/*
 * Shows PermissionX's request-reason dialog for the listed permissions, using the same message and
 * button text as the denied handler.
 */
package com.fenleto.jcmsht.tabmine.IdentityAuthentication

import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

object IdentityPermissionRationaleHandler : ExplainReasonCallback {
    override fun onExplainReason(scope: ExplainScope, deniedList: MutableList<String>) {
        scope.showRequestReasonDialog(
            deniedList,
            "需要您同意以下权限才能正常使用", "确定", "取消"
        )
    }
}
