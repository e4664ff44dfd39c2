/*
 * Holds a payment scan's trade state and out-trade number, both nullable.
 */
package com.fenleto.jcmsht.tabmain.terminalbind.model

data class PayScanResultBean(
    var tradeState: String? = "",
    var outTradeNo: String? = ""
)
