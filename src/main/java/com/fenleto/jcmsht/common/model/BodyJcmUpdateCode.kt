/*
 * Bundles a business id, serial and device alias name as immutable strings.
 */
package com.fenleto.jcmsht.common.model

data class BodyJcmUpdateCode(
    val businessId: String,
    val sn: String,
    val deviceAliasName: String,
)
