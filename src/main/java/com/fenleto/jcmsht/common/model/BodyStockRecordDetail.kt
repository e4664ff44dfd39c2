package com.fenleto.jcmsht.common.model

/**
 * 进货记录详情 参数
 */

data class BodyStockRecordDetail(
    val darId: String,
    val page: Int,
    val pageSize: Int
)
