/*
 * Immutable value of five non-null Strings; being a data class, it gets generated equals, copy and
 * toString.
 */
package com.fenleto.jcmsht.common.model

data class BodyTerminalApply(
    val userName: String,
    val mobile: String,
    val region: String,
    val detailAddr: String,
    val productId: String
)
