/*
 * Holds the three nullable identifiers of a face-verification session.
 */
package com.fenleto.jcmsht.tabmine.IdentityAuthentication.model

data class FaceIdBean(
    var bizSeqNo : String?,
    var orderNo : String?,
    var faceId : String?,
)
