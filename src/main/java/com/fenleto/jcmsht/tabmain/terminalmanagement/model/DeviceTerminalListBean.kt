/*
 * One terminal-list row whose fields are passed to the detail screen; each is a nullable String
 * defaulting to empty.
 */
package com.fenleto.jcmsht.tabmain.terminalmanagement.model

data class DeviceTerminalListBean(
    var businessId: String? = "",
    var deviceNum: String? = "",
    var businessName: String? = "",
    var bindTime: String? = "",
    var deviceType: String? = "",
    var deviceImg: String? = "",
    var deviceTypeCode: String? = "",
    var deviceAliasName: String? = ""
)
