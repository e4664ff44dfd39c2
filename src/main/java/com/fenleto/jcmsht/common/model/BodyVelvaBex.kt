/*
 * Holds a customer number, date range and page values, all as strings.
 */
package com.fenleto.jcmsht.common.model

data class BodyVelvaBex(
val externalCustomerNo: String,
val startDate: String,
val endDate: String,
val page: String,
val size: String
)
