/*
 * Defines a shared PermissionX rationale callback that shows a reason dialog with confirm and
 * cancel buttons for the denied permissions before they are requested again.
 */
package com.fenleto.jcmsht.tabmain.qrcodepayment

import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

// 向用户解释为何需要申请权限的回调
val PermissionRationaleHandler = object : ExplainReasonCallback {
    override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
        // 说明申请权限的原因
        scope.showRequestReasonDialog(
            deniedList,
            "需要您同意以下权限才能正常使用",
            "确定",
            "取消"
        )
    }
}
