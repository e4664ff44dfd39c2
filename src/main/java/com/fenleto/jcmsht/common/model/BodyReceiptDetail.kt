/*
 * Requires id, while outTradeNo may be null and defaults to an empty string.
 */
package com.fenleto.jcmsht.common.model

data class BodyReceiptDetail(
    val id: String,val outTradeNo:String?=""
)
