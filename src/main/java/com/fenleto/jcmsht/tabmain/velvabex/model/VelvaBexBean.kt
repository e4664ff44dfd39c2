/*
 * Holds one record's merchant, amount, account and response values as a data class, so equality,
 * copy and toString use all fourteen constructor properties.
 */
package com.fenleto.jcmsht.tabmain.velvabex.model

/**
 * Amounts and dates are nullable Strings, so callers must handle null and parse them.
 */
data class VelvaBexBean (
    var merchantNo: String ?,
    var merchantName : String ?,
    var transferMoneyDate : String ?,   //代付营业日
    var transferMoneyTime : String ?,   //代付日期
    var transferMoneyAmount : String ?,
    var transferMoneyStatusName :String ?,
    var accountNo :String ?,
    var accountName :String ?,
    var accountBranchBankCode: String ?,
    var payRecordId : String? ,    //流水号
    var payBatchId : String ?,
    var feeAmt : String ?,
    var chnlRespCode : String?,
    var chnlRespMsg : String ?

    )
