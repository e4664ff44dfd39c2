/*
 * Request body wrapping a list of MerchBean entries sent together.
 */
package com.fenleto.jcmsht.common.model

data class BodyUse(
    val merchList: List<MerchBean>
)
