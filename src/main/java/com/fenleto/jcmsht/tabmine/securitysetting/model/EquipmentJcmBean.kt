/*
 * Holds one equipment record as a data class; each of its five fields is a nullable String that
 * defaults to empty.
 */
package com.fenleto.jcmsht.tabmine.securitysetting.model

data class EquipmentJcmBean(
        var equipmentId: String? = "",
        var equipmentName: String? = "",
        var equipmentType: String? = "",
        var lastLoginTime: String? = "",
        var currentFlg: String? = ""
)
