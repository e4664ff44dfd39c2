/*
 * Immutable value holding Int pageNum and pageSize alongside three required String fields.
 */
package com.fenleto.jcmsht.common.model

data class BodyTransaction(
    val pageNum: Int,
    val pageSize: Int,
    val startDate: String,
    val endDate: String,
    val businessId: String,
)
