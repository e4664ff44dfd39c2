/*
 * Data class holding three nullable, mutable strings, compared by value.
 */
package com.fenleto.jcmsht.auth.model

data class FaceIdBean (
    var bizSeqNo:String?,
    var orderNo:String?,
    var faceId:String?
)
