/*
 * Holds one set of phone notification settings as a data class; all eleven fields are nullable
 * Strings defaulting to empty, so an instance can be built with no arguments.
 */
package com.fenleto.jcmsht.tabmine.securitysetting.model

data class PhoneBrocastSetJcmBean(
        var userId: String? = "",
        var deviceToken: String? = "",
        var encryptKey: String? = "",
        var tradeAccountFlg: String? = "",
        var msgNotifyFlg: String? = "",
        var voiceNotifyFlag: String? = "",
        var voiceTradeType: String? = "",
        var note: String? = "",
        var createTime: String? = "",
        var updateTime: String? = "",
        var delFlg: String? = ""
)
