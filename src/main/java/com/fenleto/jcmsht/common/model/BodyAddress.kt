/*
 * Address record in which only isDefault can change; it is exposed as a public field, and fastjson
 * keeps its key as isDefault.
 */
package com.fenleto.jcmsht.common.model

import com.alibaba.fastjson.annotation.JSONField
import kotlin.jvm.JvmField

data class BodyAddress(
    val consignee: String,
    val phone: String,
    val region: String,
    val detailedAddress: String,
    @JvmField
    @JSONField(name = "isDefault")
    var isDefault: String,
    val id: String
)
