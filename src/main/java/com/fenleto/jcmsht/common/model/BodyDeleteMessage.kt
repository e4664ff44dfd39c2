/*
 * Wraps one required id string; equal ids give equal instances and the same hash.
 */
package com.fenleto.jcmsht.common.model

data class BodyDeleteMessage(
    val id: String

)
