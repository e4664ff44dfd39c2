/*
 * Immutable value holding identity fields, a source photo with its type, and a sign and nonce.
 */
package com.fenleto.jcmsht.common.model

data class BodyFaceId(
    val name: String,
    val idNo: String,
    val userId: String,
    val sourcePhotoStr: String,
    val sourcePhotoType: String,
    val sign: String,
    val nonce: String
)
