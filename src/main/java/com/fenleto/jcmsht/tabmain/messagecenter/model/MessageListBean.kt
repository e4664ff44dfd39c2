/*
 * Holds one message record in mutable nullable fields; each has a default, so it can be built with
 * any fields left out.
 */
package com.fenleto.jcmsht.tabmain.messagecenter.model

/**
 * status defaults to -1, unlike the 0 used for pid and type.
 */
data class MessageListBean (
    var id: String? = "",
    var title: String? = "",
    var content: String? = "",
    var pid: Int? = 0,
    var type: Int? = 0,
    var createUser: String? = "",
    var updateUser: String? = "",
    var delFlg: String? = "",
    var iconUrl: String? = "",
    var createTime: String? = "",
    var updateTime: String? = "",
    var typeName: String? = "",
    var status: Int? = -1,
)
