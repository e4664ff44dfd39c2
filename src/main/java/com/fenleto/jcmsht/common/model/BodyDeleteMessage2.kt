/*
 * Holds an id and a nullable type that defaults to "2" when omitted.
 */
package com.fenleto.jcmsht.common.model

data class BodyDeleteMessage2(val id: String, val type: String? = "2")
