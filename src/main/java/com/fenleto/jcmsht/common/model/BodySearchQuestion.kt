/*
 * Holds one search keyword string, compared by value like any data class.
 */
package com.fenleto.jcmsht.common.model

data class BodySearchQuestion (
    val keywords: String,//搜索关键字
)
