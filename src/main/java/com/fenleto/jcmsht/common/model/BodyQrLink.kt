/*
 * Holds business id, QR type and amount, with the amount stored as text.
 */
package com.fenleto.jcmsht.common.model

data class BodyQrLink(
    val businessId: String,
    val qrType: String,
    val amount: String
)
