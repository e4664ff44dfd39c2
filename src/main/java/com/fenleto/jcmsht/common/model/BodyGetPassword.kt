/*
 * Groups mobile, SMS code and new password; operationType defaults to "01" but also accepts null.
 */
package com.fenleto.jcmsht.common.model

data class BodyGetPassword(
    val mobile: String,
    val smsCode: String,
    val newPassword: String,
    val operationType: String? = "01",
)
