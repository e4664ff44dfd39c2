/*
 * Wraps a single required pay record id in a data class.
 */
package com.fenleto.jcmsht.common.model

data class BodyReceipPaytDetail(
    val payRecordId: String
)
