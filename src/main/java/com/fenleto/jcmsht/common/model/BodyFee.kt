/*
 * Carries just one device serial string, compared and copied by value.
 */
package com.fenleto.jcmsht.common.model

data class BodyFee(
    val deviceSn: String
)
