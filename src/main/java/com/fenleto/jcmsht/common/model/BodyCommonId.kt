/*
 * Wraps one required string id; as a data class, equal ids give equal instances.
 */
package com.fenleto.jcmsht.common.model

data class BodyCommonId(val id:String)
