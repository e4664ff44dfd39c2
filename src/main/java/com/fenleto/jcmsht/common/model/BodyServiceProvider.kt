package com.fenleto.jcmsht.common.model

/**
 * Paged search body; fromWarehouseType may be null while other fields are required.
 */
data class BodyServiceProvider (
    val searchText: String,//搜索内容
    val page: Int,  //页码
    val pageSize: Int,  //条数
    val fromWarehouseType: String?,  //仓库类型
)
