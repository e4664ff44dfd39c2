/*
 * Pairs a business id with a query type as two non-null strings.
 */
package com.fenleto.jcmsht.common.model

data class BodyQueryInfo(
    val businessId: String,
    val queryType: String
)
