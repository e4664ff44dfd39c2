package com.fenleto.jcmsht.common.model

//聚合码入金配置修改请求body
data class  BodyUpdateConfig(
    val businessId: String,
    val voiceNotifyFlag:String,//是否语音播报 Y-是 N-否
    val voiceTradeType:String,//语音播报的交易类型 Y - 收款成功 N - 付款成功
    val msgNotifyFlg:String? = "",//是否短信提醒 Y-是 N-否  默认空
    val tradeAccountFlg:String? = ""//是否展示商户资金账号  Y-是 N-否  默认空
)
