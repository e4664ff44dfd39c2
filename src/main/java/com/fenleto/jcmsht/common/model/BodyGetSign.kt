/*
 * Pairs a user id with a type string as one immutable value.
 */
package com.fenleto.jcmsht.common.model

data class BodyGetSign(
    val userId: String,
    val type: String,
)
