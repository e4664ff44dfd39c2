/*
 * Groups merchandise id, price id and quantity; the quantity is held as text rather than as a
 * number.
 */
package com.fenleto.jcmsht.common.model

data class BodyCart(
    val merchId: String,
    val priceId: String,
    val merchQuantity: String
)
