/*
 * Request body carrying the old and new password together.
 */
package com.fenleto.jcmsht.common.model

data class BodyUpdatePassword(
    val oldPassword: String,
    val newPassword: String
)
