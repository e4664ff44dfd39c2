/*
 * Holds a sign and nonce pair, both defaulting to empty strings.
 */
package com.fenleto.jcmsht.tabmine.IdentityAuthentication.model

data class RealNameBean(
    var sign : String?="",
    var nonce : String?="",
)
