/*
 * Immutable value of three required Strings; totalAmount is kept as text, not as a number.
 */
package com.fenleto.jcmsht.common.model

data class BodyTransPay(
    val businessId: String,
    val authCode: String,
    val totalAmount: String,
)
