/*
 * Holds one operation type, which takes its default when the argument is omitted.
 */
package com.fenleto.jcmsht.common.model

data class BodyCheckVersion(
    val operationType: String = "01",
)
