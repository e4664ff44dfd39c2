package com.fenleto.jcmsht.tabmain.terminalmanagement.model

//终端广播记录
data class JcmBrocastListBean(
    var type:String?="",
    var typeName:String?="",
    var targetNo:String?="",
    var sourceNo:String?="",
    var state:String?=""
)
