package com.fenleto.jcmsht.common.model

//消息通知状态
data class BodySetUseConfig1 (
    val msgNotifyFlg: Int,//启用状态 0为不启用，1为启用
)
