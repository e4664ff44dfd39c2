package com.fenleto.jcmsht.common.model

/**
 * 结算信息 参数
 */

data class BodySettleCard(
    val businessId: String,
    val balanceName: String,
    val settleProvinceCode: String,
    val settleProvinceName: String,
    val settleCityCode: String,
    val settleCityName: String,
    val bankCard: String,
    val bankName: String,
    val openningBankCode: String,
    val clearingBankCode: String,
    val bankPicturezm: String
)
