/*
 * Carries a price id, optional start and end device numbers, and a warehouse type.
 */
package com.fenleto.jcmsht.common.model

data class BodyDeviceNum(val priceId: String, val deviceNumStart: String?, val deviceNumEnd: String?, val fromWarehouseType: String)
