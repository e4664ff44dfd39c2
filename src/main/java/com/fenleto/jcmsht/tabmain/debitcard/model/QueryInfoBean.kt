/*
 * Holds one record of banking and settlement details: bank and card codes, holder name and ID
 * card, settlement province and city, review status, and image fields that each pair with a path
 * field.
 */
package com.fenleto.jcmsht.tabmain.debitcard.model

/**
 * All 21 properties are nullable vars defaulting to an empty string, so an instance built without
 * arguments holds no nulls, yet any field can still be set to null; equality, hashCode and copy
 * cover every field.
 */
data class QueryInfoBean (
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
