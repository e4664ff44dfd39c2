package com.fenleto.jcmsht.common.model

/**
 * 意见反馈 参数
 */

data class BodySubmit(
    val feedbackContent: String,
    val picturePaths: String
)
