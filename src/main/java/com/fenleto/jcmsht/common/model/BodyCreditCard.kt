/*
 * Groups bank number, name, phone, picture and business id, all five of them required strings.
 */
package com.fenleto.jcmsht.common.model

data class BodyCreditCard(
    val bankNo: String,
    val bankName: String,
    val phone: String,
    val bankPic: String,
    val businessId: String

)
