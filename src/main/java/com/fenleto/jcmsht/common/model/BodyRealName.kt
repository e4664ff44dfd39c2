/*
 * Groups a user's name, ID card number, validity dates and both card image URLs.
 */
package com.fenleto.jcmsht.common.model

data class BodyRealName(
    val userName: String,
    val idCard: String,
    val idCardStartDate: String,
    val idCardEndDate: String,
    val idCardFrontUrl: String,
    val idCardOppositeUrl: String
)
