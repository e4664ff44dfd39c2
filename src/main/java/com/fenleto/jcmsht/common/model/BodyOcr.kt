/*
 * Groups type, pic and bucketCode as three required, non-null immutable strings.
 */
package com.fenleto.jcmsht.common.model

data class BodyOcr(
    val type: String,
    val pic: String,
    val bucketCode: String
)
