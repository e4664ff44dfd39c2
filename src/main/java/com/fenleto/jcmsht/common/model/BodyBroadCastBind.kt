/*
 * Pairs sourceNo with targetNo, alongside state, type and businessId strings, all immutable.
 */
package com.fenleto.jcmsht.common.model

data class BodyBroadCastBind(
    val sourceNo: String,
    val targetNo: String,
    val state: String,
    val type: String,
    val businessId: String
)
