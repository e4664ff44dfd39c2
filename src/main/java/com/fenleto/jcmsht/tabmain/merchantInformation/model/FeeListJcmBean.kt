/*
 * Holds one fee row, with every field nullable and defaulting to empty.
 */
package com.fenleto.jcmsht.tabmain.merchantInformation.model

data class FeeListJcmBean(
    var feeName: String? = "",
    var feeType: String? = "",
    var feeValue: String? = "",
    var topFee: String? = ""
)
