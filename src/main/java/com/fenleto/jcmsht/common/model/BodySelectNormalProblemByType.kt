/*
 * Carries one code string as its only field, which is never null.
 */
package com.fenleto.jcmsht.common.model

data class BodySelectNormalProblemByType (
    val code: String,//常见问题编号
)
