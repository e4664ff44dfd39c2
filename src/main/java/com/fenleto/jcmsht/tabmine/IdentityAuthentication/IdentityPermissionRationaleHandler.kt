package com.fenleto.jcmsht.tabmine.IdentityAuthentication

import e.q.a.d.a_2
import e.q.a.g.o

/**
 * Same prompt as the denied handler, shown before the permissions are requested.
 */
object IdentityPermissionRationaleHandler : a_2 {
    override fun a(scope: o, deniedList: MutableList<String>) {
        scope.d(
            deniedList,
            "需要您同意以下权限才能正常使用", "确定", "取消"
        )
    }
}
