/*
 * Groups paging and filter values; these nullable fields default to 100 items on page 1 when
 * omitted.
 */
package com.fenleto.jcmsht.common.model

data class BodyBusinessList(
    val pageSize: Int? = 100,
    val pageNum:Int? = 1,
    val status: String? = "02",
    val insertType: String? = ""
)
