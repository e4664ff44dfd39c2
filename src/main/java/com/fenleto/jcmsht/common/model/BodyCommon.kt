/*
 * Non-null paging values that default to 20 items on page 1, unlike the nullable fields in
 * BodyBusinessList.
 */
package com.fenleto.jcmsht.common.model

data class BodyCommon(
    val pageSize: Int = 20,
    val pageNum:Int = 1
)
