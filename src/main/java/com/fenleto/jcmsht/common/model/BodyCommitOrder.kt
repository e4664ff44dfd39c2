/*
 * Pairs an address id with merchandise info, both passed as plain strings.
 */
package com.fenleto.jcmsht.common.model

data class BodyCommitOrder(
    val addressId:String,
    val merchandiseInfo:String
)
