/*
 * Pairs a business id with a bank number; both are required and non-null.
 */
package com.fenleto.jcmsht.common.model

data class BodyCard(
    val businessId: String,
    val bankNo: String
)
