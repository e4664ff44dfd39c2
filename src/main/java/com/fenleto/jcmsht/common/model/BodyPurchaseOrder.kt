/*
 * Immutable value holding a merchant id and log number, both required strings.
 */
package com.fenleto.jcmsht.common.model

data class BodyPurchaseOrder(
    val merchantId: String,
    val logNo: String
)
