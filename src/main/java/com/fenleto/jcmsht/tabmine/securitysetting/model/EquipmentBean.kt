/*
 * Mutable record of one device: id, name, type, last login and current flag.
 */
package com.fenleto.jcmsht.tabmine.securitysetting.model

data class EquipmentBean(
        var equipmentId: String? = "",
        var equipmentName: String? = "",
        var equipmentType: String? = "",
        var lastLoginTime: String? = "",
        var currentFlg: String? = "",

        )
