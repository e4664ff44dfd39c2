package com.fenleto.jcmsht.common.model

//点击获取验证码
data class BodySendCode(
    val mobile: String,//手机号码
)
