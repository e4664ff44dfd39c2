package com.fenleto.jcmsht.tabmine.personalmessage

import e.q.a.d.a_2
import e.q.a.g.o

/**
 * 相机权限说明
 */
object CameraRationale : a_2 {
    /**
     * Shown when the request needs a rationale before asking for camera access.
     */
    override fun a(scope: o, deniedList: List<String>) {
        scope.d(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消")
    }
}
