/*
 * Groups login fields as immutable strings; only verificationCode may be null, so every other
 * field must be given.
 */
package com.fenleto.jcmsht.common.model

data class BodyLogin(
    val mobile: String,
    val password: String,
    val deviceToken: String,
    val equipmentId: String,
    val equipmentName: String,
    val equipmentType: String,
    val verificationCode: String?,
    val operationType: String
)
