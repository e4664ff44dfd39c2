/*
 * Carries one id string, so two instances with the same id are equal.
 */
package com.fenleto.jcmsht.common.model

data class BodySelectNormalProblem (
    val id: String,//常见问题主键ID
)
