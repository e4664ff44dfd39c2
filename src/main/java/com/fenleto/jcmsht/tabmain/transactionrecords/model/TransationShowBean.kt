/*
 * Holds one transaction record for display as a Kotlin data class whose fields are all nullable,
 * mutable strings, so amounts and times are kept as text rather than numbers or dates.
 */
package com.fenleto.jcmsht.tabmain.transactionrecords.model

/**
 * Every property defaults to an empty string, so a no-argument constructor exists, but null is
 * still allowed, so readers must handle both null and empty values; equals, hashCode and copy
 * cover every listed property.
 */
data class TransationShowBean(
    var id:String? = "",    //ID
    var merchantNo:String? = "",    //商户号
    var termNo:String? = "",//子终端号
    var outTradeNo:String? = "",    //交易流水
    var authCode:String? = "",  //授权码
    var tradeState:String? = "",
    var tradeStateDesc:String? = "",    //交易状态
    var totalAmount:String? = "",   //订单总金额
    var transType:String? = "",    //交易类型
    var tradeNo:String? = "",   //交易号
    var logNo:String? = "", //日志号
    var accTradeNo:String? = "",
    var accountType:String? = "",
    var accDiscountAmount:String? = "",
    var accSettleAmount:String? = "",
    var accOtherDiscountAmount:String? = "",
    var payerAmount:String? = "",   //实付金额
    var tradeMainType:String? = "", //交易主类型
    var tradeTime:String? = "", //交易时间
    var bankType:String? = "",  //银行
    var cardType:String? = "",  //银行卡类型
    var createTime:String? = "",    //创建时间
    var updateTime:String? = "",    //更新时间
    var tradeStateName:String? = "",    //交易状态
)
