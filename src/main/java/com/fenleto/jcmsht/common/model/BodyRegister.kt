package com.fenleto.jcmsht.common.model

//注册body
data class BodyRegister (
    val mobile: String,//手机号
    val smsCode: String,//验证码
    val password: String,//密码
    val invitationCode: String,//邀请码
    val operationType: String? = "01",//来源系统
)
