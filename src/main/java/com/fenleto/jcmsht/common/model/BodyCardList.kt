/*
 * Wraps one required business id as a single value object.
 */
package com.fenleto.jcmsht.common.model

data class BodyCardList(
    val businessId: String
)
