/*
 * Mutable record of a user's notification settings; each field is a nullable string that defaults
 * to empty.
 */
package com.fenleto.jcmsht.tabmine.securitysetting.model

data class PhoneBrocastSetBean(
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
