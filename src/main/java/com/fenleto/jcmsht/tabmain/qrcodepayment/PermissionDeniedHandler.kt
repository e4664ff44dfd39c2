/*
 * Shows a reason dialog listing the denied permissions when PermissionX asks why they are needed;
 * launchScanPermission uses it.
 */
package com.fenleto.jcmsht.tabmain.qrcodepayment

import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

object PermissionDeniedHandler : ExplainReasonCallback {
	override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
		scope.showRequestReasonDialog(
			deniedList,
			"需要您同意以下权限才能正常使用",
			"确定", "取消"
		)
	}
}
