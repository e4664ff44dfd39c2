/*
 * Holds one business-store record as a mutable data class of nullable String fields. Several codes
 * (status, insertType, typeCode) sit beside a separate name field, and nothing links each pair, so
 * changing a code leaves its name unchanged.
 */
package com.fenleto.jcmsht.tabmine.model

/**
 * Every property defaults to an empty string, so a no-argument constructor exists, but any field
 * can still be set to null later. Equality, hashCode and copy cover all these vars, so a mutated
 * instance's hash changes.
 */
data class BusinessStoreJcmBean (

    var id: String? = "",
    var userId: String? = "",
    /**
     * 会员名称
     */
    var customerName: String? = "",
    /**
     * 手机号码
     */
    var phone: String? = "",
    /**
     * 营业执照名称
     */
    var licenceName: String? = "",
    /**
     * 业务门店(businessId)
     */
    var businessId: String? = "",
    /**
     * 业务门店（店名）
     */
    var businessName: String? = "",
    /**
     * 状态
     */
    var status: String? = "",
    /**
     * 失败原因
     */
    var reasons: String? = "",
    /**
     * 验证码
     */
    var activeCode: String? = "",
    /**
     * 添加方式
     */
    var insertType: String? = "",
    /**
     * 创建时间
     */
    var createTime: String? = "",
    /**
     * 状态名称
     */
    var statusName: String? = "",
    /**
     * 添加方式名称
     */
    var insertTypeName: String? = "",
    /**
     * 提交时间
     */
    var submitDate: String? = "",
    /**
     * 公司编号
     */
    var orgCode: String? = "",
    /**
     * 业务品类（code）
     */
    var typeCode: String? = "",
    /**
     * 业务品类名称
     */
    var typeCodeName: String? = ""
)
