/*
 * Holds one limit row, with every field nullable and defaulting to empty.
 */
package com.fenleto.jcmsht.tabmain.merchantInformation.model

data class LimitJcmBean (
    var limitType: String? = "",
    var limitName: String? = "",
    var singleLimit: String? = "",
    var dailyLimit: String? = ""
)
