/*
 * Holds one device's number, type, type name and two image fields, all nullable.
 */
package com.fenleto.jcmsht.tabmain.terminalbind.model

data class SelectBean(
        var deviceNum: String? = "",
        var deviceType: String? = "",
        var deviceTypeName: String? = "",
        var img: String? = "",
        var imgUrl: String? = ""
)
