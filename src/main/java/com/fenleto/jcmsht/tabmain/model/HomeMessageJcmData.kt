/*
 * Holds one home message; content and both times default to placeholder text rather than empty
 * strings.
 */
package com.fenleto.jcmsht.tabmain.model

data class HomeMessageJcmData (
    var id: String? = "",
    var title: String? = "",
    var content: String? = "暂无消息",
    var pid: String? = "",
    var type: String? = "",
    var createTime: String? = "--",
    var updateTime: String? = "--"
)
