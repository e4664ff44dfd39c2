package com.fenleto.jcmsht.tabmain.model

//公告
data class HomeMessageData(
    var id: String? = "",
    var title: String? = "",
    var content: String? = "暂无消息",
    var pid:String?="",
    var type:String?="",
    var createTime:String?="--",
    var updateTime:String?="--"
)
