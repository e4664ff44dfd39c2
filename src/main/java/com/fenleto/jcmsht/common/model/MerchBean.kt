/*
 * Pairs a priceId with a quantity and device number list, either of which may be null.
 */
package com.fenleto.jcmsht.common.model

data class MerchBean(
    val priceId: String,
    val quantity: String?,
    val deviceNumList: List<String>?
)
