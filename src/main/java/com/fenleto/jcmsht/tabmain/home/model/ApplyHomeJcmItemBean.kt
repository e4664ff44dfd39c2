package com.fenleto.jcmsht.tabmain.home.model

import java.io.Serializable

/*
  description: 首页功能项
 */
data class ApplyHomeJcmItemBean(
    var title: String,
    var imagePath: Int,
    var isShow: Boolean,
    var isEqual: Boolean = false
) : Serializable
