package com.fenleto.jcmsht.tabmain.velvabex.model

/**
 * 入账查询--明细
 */
data class VelvaBexDetailBean(
    var id: String? = "",
    var merchantNo: String? = "",
    var merchantName: String? = "",
    var transferMoneyDate: String? = "",//入账日期
    var transferMoneyTime: String? = "",
    var transferMoneyAmount: String? = "",
    var transferMoneyStatus: String? = "",
    var accountNo: String? = "",//入账账号
    var accountName: String? = "",//入账卡户
    var accountBranchBankCode: String? = "",
    var accountBranchBank: String? = "",
    var payRecordId: String? = "",
    var payBatchId: String? = "",
    var feeAmt: String? = "",//手续费
    var chnlRespCode: String? = "",
    var chnlRespMsg: String? = "",
    var createTime: String? = "",
    var updateTime: String? = "",
    var delFlg: String? = "",
    var transferMoneyStatusName: String? = "",//入账状态
    var transferMoneyAmountString: String? = "",//出账交易金额
    var feeAmtString: String? = ""//出账手续费
)
