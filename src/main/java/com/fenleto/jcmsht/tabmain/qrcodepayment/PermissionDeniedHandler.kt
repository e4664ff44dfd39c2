package com.fenleto.jcmsht.tabmain.qrcodepayment

import e.q.a.d.a_2
import e.q.a.g.o

/**
 * Shared handler that explains why the denied permissions are needed and asks the user again
 * before the request ends.
 */
object PermissionDeniedHandler : a_2 {
	override fun a(scope: o, deniedList: List<String>) {
		scope.d(
			deniedList,
			"需要您同意以下权限才能正常使用",
			"确定", "取消"
		)
	}
}
