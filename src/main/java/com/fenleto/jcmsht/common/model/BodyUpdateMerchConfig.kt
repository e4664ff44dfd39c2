package com.fenleto.jcmsht.common.model

//商户配置修改请求body
data class BodyUpdateMerchConfig(
    val merchantId:String,
    val voiceNotifyFlag:String
)
