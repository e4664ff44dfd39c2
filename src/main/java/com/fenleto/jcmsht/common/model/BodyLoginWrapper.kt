/*
 * Pairs a data string with a sign string; both are required and non-null.
 */
package com.fenleto.jcmsht.common.model

data class BodyLoginWrapper(
    val data: String,
    val sign: String
)
