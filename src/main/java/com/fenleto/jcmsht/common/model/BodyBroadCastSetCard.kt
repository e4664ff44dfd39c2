/*
 * Immutable pair of deviceNum and businessId strings with value-based equality.
 */
package com.fenleto.jcmsht.common.model

data class BodyBroadCastSetCard(
    val deviceNum: String,
    val businessId: String
)
