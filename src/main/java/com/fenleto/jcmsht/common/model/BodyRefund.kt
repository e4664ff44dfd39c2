/*
 * Immutable holder pairing an order number with a refund amount, both kept as text.
 */
package com.fenleto.jcmsht.common.model

data class BodyRefund (
    val outTradeNo: String,//订单编号
    val refundAmount: String,//退款金额
)
