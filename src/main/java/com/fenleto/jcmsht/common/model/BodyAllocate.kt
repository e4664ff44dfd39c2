/*
 * Groups a target user, a MerchBean list and a warehouse type.
 */
package com.fenleto.jcmsht.common.model

data class BodyAllocate(
    val toUserId: String,
    val merchList: List<MerchBean>,
    val fromWarehouseType: String,
)
