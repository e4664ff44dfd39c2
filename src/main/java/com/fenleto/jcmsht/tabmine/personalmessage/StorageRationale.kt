package com.fenleto.jcmsht.tabmine.personalmessage

import e.q.a.d.a_2
import e.q.a.g.o

/**
 * 存储权限提示
 */
object StorageRationale : a_2 {
    /**
     * Shown when a rationale is needed before requesting storage access.
     */
    override fun a(scope: o, deniedList: List<String>) {
        scope.d(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消")
    }
}
