package com.fenleto.jcmsht.tabmain.home.model

/*
  description: 我的菜单项
 */
class NavJcm(
    var icon: Int,          //icon
    var text: String,       //文字名称
    var status: Boolean? = false
)
