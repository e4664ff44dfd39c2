/*
 * One fee entry; all four fields are nullable strings defaulting to empty.
 */
package com.fenleto.jcmsht.tabmain.merchantInformation.model

data class FeeListBean(
    var feeName: String? = "",
    var feeType: String? = "",
    var feeValue: String? = "",
    var topFee: String? = ""
)
