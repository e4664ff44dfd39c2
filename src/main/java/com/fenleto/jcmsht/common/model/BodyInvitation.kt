/*
 * Wraps a single register code string in a value-compared data class.
 */
package com.fenleto.jcmsht.common.model

data class BodyInvitation(
    val registerCode: String,
)
