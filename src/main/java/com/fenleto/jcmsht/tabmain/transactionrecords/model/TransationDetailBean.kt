/*
 * Holds the detail fields of one transaction record as nullable strings that default to empty, so
 * a record can be built from partial data.
 */
package com.fenleto.jcmsht.tabmain.transactionrecords.model

import java.io.Serializable

/**
 * Serializable lets the whole record go through Java serialization. Amounts, the fee rate, the
 * refund flag and the trade time are all strings, so callers must parse them before doing
 * arithmetic or comparing dates.
 */
data class TransationDetailBean(
    var id: String? = "",               //ID
    var merchantNo: String? = "",       //商户号
    var merchantName: String? = "",     //商户名
    var settleAmount:String? = "",      //金额（应入账金额）
    var feeAmount:String? = "",         //手续费
    var totalAmount:String? = "",       //总金额（交易金额）
    var outTradeNo: String? = "",       //流水号（订单号）
    var tradeState: String? = "",       //交易状态
    var tradeStateName: String? = "",   //交易状态名称
    var cardType: String? = "",         //卡类型
    var accountType: String? = "",      //账户类型
    var tradeTime: String? = "",        //交易成功时间
    var feeRate:String? = "",           //交易费率
    var tradeTypeName: String? = "",    //交易类型中文
    var orderNo: String? = "",              //订单号
    var logNo: String? = "",               // 流水号
    var isRefund:String? = "",           //是否已退款
    var salesSlipState: String? = ""      //签购单状态
) : Serializable
