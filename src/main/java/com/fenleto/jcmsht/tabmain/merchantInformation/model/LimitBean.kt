/*
 * One limit entry; all four fields are nullable strings defaulting to empty.
 */
package com.fenleto.jcmsht.tabmain.merchantInformation.model

data class LimitBean(
    var limitType: String? = "",
    var limitName: String? = "",
    var singleLimit: String? = "",
    var dailyLimit: String? = ""
) {
}
