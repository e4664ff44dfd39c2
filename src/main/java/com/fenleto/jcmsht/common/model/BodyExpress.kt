/*
 * Immutable pair of the no and type strings, with value-based equality.
 */
package com.fenleto.jcmsht.common.model

data class BodyExpress(val no: String, val type: String)
