/*
 * Immutable value holding businessId, newSn and oldSn, all required non-null Strings.
 */
package com.fenleto.jcmsht.common.model

data class BodyTerminalChange(
    val businessId: String,
    val newSn: String,
    val oldSn: String
)
