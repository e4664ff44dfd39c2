/*
 * Immutable holder of province, city and bank name strings, compared by value.
 */
package com.fenleto.jcmsht.common.model

data class BodyBankBranch(
    val provinceId: String,
    val cityId: String,
    val bankName: String,
)
