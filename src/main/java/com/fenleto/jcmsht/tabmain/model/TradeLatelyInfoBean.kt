package com.fenleto.jcmsht.tabmain.model

/**
 * All values, including the amount and date, are kept as nullable strings defaulting to "".
 */
data class TradeLatelyInfoBean(
    var debCreSign :String?="",//借贷标识
    var tradeAmount :String?="",//交易金额
    var tradeDate :String?="",//交易日期
    var iconUrl :String?="",//交易标识
    var ioType :String?=""//交易类型
)
