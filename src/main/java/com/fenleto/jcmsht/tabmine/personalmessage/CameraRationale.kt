/*
 * Gives PermissionX a rationale dialog listing the denied permissions, with one fixed message and
 * confirm and cancel buttons.
 */
package com.fenleto.jcmsht.tabmine.personalmessage

import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

/**
 * 相机权限说明
 */
object CameraRationale : ExplainReasonCallback {
    override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消")
    }
}
