/*
 * Carries one bound device's fields as nullable strings that default to empty.
 */
package com.fenleto.jcmsht.tabmain.terminalmanagement.model

data class DeviceListBean(
    var businessId: String? = "",
    var deviceNum: String? = "",
    var businessName: String? = "",
    var bindTime: String? = "",
    var deviceType: String? = "",
    var deviceImg: String? = ""
)
