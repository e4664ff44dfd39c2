/*
 * Wraps one device identifier string as the only, non-null field of this value type.
 */
package com.fenleto.jcmsht.common.model

data class BodySelect (
    val devicePassSn: String,//设备唯一编码
)
