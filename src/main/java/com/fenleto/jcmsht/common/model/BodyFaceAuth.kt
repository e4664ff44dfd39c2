package com.fenleto.jcmsht.common.model

/**
 * 人脸验证输入参数
 * @property editFlg String?
 * @property userName String
 * @property idCard String
 * @property idCardStartDate String
 * @property idCardEndDate String
 * @property idCardFrontUrl String
 * @property idCardOppositeUrl String
 * @property faceAuthResult Boolean
 * @property faceAuthStr String?
 */
data class BodyFaceAuth(
    val editFlg: String?,
    val userName: String,
    val idCard: String,
    val idCardStartDate: String,
    val idCardEndDate: String,
    val idCardFrontUrl: String,
    val idCardOppositeUrl: String,
    val faceAuthResult: Boolean,
    val liveRate: String,
    val similarity: String,
    val checkFlg: String,
    val accountNo: String?,
    val faceAuthStr: String?,
)
