package com.fenleto.jcmsht.common.model

//更新头像
data class BodyUpdateAvatar(
    val avatar: String
)
