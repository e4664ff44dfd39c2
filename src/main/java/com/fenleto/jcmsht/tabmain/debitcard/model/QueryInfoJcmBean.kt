/*
 * Holds one record of string fields with no behaviour of its own, so any checks on the values fall
 * to the code that reads or fills it.
 */
package com.fenleto.jcmsht.tabmain.debitcard.model

/**
 * Every property is a mutable nullable String that defaults to "". A missing value may therefore
 * arrive as either null or empty, and readers must handle both. Because every parameter has a
 * default, the JVM also gets a no-argument constructor. The data class compares and copies objects
 * across all properties.
 */
data class QueryInfoJcmBean(

        var openningBankCode: String? = "",
        var balanceIdentityCardzmPath: String? = "",
        var bankCard: String? = "",
        var settleCityCode: String? = "",
        var balanceName: String? = "",
        var reviewResult: String? = "",
        var balanceIdentityCardzm: String? = "",
        var businessId: String? = "",
        var bankName: String? = "",
        var settleCityName: String? = "",
        var balanceIdCard: String? = "",
        var balanceIdentityCardbm: String? = "",
        var reviewPass: String? = "",
        var settleProvinceCode: String? = "",
        var balanceIdentityCardbmPath: String? = "",
        var settleProvinceName: String? = "",
        var bankPicturezm: String? = "",
        var clearingBankCode: String? = "",
        var bankPicturezmPath: String? = "",
        var cityId: String? = "",
        var provinceId: String? = ""
)
