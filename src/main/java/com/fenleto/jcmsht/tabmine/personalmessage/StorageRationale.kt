/*
 * Gives PermissionX the same fixed rationale dialog for denied permissions; pickPhoto attaches it
 * to the storage request.
 */
package com.fenleto.jcmsht.tabmine.personalmessage

import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

/**
 * 存储权限提示
 */
object StorageRationale : ExplainReasonCallback {
    override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消")
    }
}
