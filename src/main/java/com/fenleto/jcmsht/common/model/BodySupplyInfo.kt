package com.fenleto.jcmsht.common.model

/**
 * 资料信息 参数
 */

data class BodySupplyInfo(
    val lawyer: String,
    val lawyerPhone: String,
    val idcardHeadPic: String,
    val idcardNationalPic: String,
    val licencePic: String,
    val doorPic: String,
    val storePic: String,
    val id: String
)
