/*
 * Immutable holder of three strings, with generated equals, hashCode and copy.
 */
package com.fenleto.jcmsht.common.model

data class BodyActivate (
    val businessId: String,
    val sn: String,
    val deviceAliasName: String
)
