/*
 * Groups newMobile, smsCode and idCard as required, non-null immutable strings.
 */
package com.fenleto.jcmsht.common.model

data class BodyModifyMobile(
    val newMobile: String,
    val smsCode: String,
    val idCard: String,
)
