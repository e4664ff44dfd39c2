/*
 * Immutable pair of an id and an equipment id, with value-based equality.
 */
package com.fenleto.jcmsht.common.model

data class BodyEquipment(val id: String, val equipmentId: String)
