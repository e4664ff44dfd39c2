/*
 * Pairs a color int with its name, and both are required.
 */
package com.fenleto.jcmsht.tabmain.model

data class PieData(
    var pieColor: Int,//颜色
    var pieName:String//名称
)
