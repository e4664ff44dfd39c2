/*
 * businessId and totalAmount are required; orderTitle and qrType default to empty strings but also
 * accept null.
 */
package com.fenleto.jcmsht.common.model

data class BodyOrderCreate(
    val businessId: String,
    val totalAmount: String,
    val orderTitle: String?="",
    val qrType: String?=""
)
