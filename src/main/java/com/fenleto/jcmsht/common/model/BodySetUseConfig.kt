/*
 * Wraps one Int flag, the only field of this value type.
 */
package com.fenleto.jcmsht.common.model

data class BodySetUseConfig (
    val tradeAccountFlg: Int,//启用状态 0为不启用，1为启用
)
