/*
 * Holds merchandiseId, priceId and quantity as required strings, with quantity kept as text rather
 * than a number.
 */
package com.fenleto.jcmsht.common.model

data class BodyProductInfo(
    val merchandiseId: String,
    val priceId: String,
    val quantity: String
)
