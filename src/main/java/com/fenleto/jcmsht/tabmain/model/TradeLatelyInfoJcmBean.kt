/*
 * Holds one trade record; all five fields are nullable strings defaulting to empty.
 */
package com.fenleto.jcmsht.tabmain.model

data class TradeLatelyInfoJcmBean(
    var debCreSign: String? = "",
    var tradeAmount: String? = "",
    var tradeDate: String? = "",
    var iconUrl: String? = "",
    var ioType: String? = ""
)
