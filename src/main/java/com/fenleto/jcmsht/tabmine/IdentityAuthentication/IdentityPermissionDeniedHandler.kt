/*
 * Answers a PermissionX explain-reason callback by showing its request-reason dialog for the
 * denied permissions, with fixed message, confirm and cancel text.
 */
package com.fenleto.jcmsht.tabmine.IdentityAuthentication

import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

object IdentityPermissionDeniedHandler : ExplainReasonCallback {
    override fun onExplainReason(scope: ExplainScope, deniedList: MutableList<String>) {
        scope.showRequestReasonDialog(
            deniedList,
            "需要您同意以下权限才能正常使用", "确定", "取消"
        )
    }
}
