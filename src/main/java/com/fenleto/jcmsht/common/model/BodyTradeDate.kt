package com.fenleto.jcmsht.common.model

//账单
data class BodyTradeDate(
    val type: String,
    val businessId: String
)
