/*
 * Holds pageNum and pageSize as required strings rather than numeric types.
 */
package com.fenleto.jcmsht.common.model

data class BodyPageList(
    val pageNum: String,
    val pageSize: String
)
