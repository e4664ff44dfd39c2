/*
 * Immutable value of three non-null Strings, compared by content through the generated equals.
 */
package com.fenleto.jcmsht.common.model

data class BodyTransferPay(
    val id: String,
    val bankCardPayPic: String,
    val paymentCardNo: String,
)
