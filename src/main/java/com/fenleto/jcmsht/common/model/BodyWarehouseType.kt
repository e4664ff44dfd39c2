/*
 * Request body holding one warehouse type, sent as a string code.
 */
package com.fenleto.jcmsht.common.model

data class BodyWarehouseType(
    val fromWarehouseType: String
)
//1-设备出库 2-商户机出库
