/*
 * Data class of two nullable strings, each defaulting to empty.
 */
package com.fenleto.jcmsht.auth.model

data class RealNameBean (
    var sign:String?="",
    var nonce:String?=""
)
