/*
 * One home-grid entry: a title, an image resource id (DataFactory passes R.mipmap ids) and two
 * flags, with isEqual false unless given.
 */
package com.fenleto.jcmsht.tabmain.home.model

import java.io.Serializable

data class ApplyHomeItemBean(
    var title: String,
    var imagePath: Int,
    var isShow: Boolean,
    var isEqual: Boolean = false
) : Serializable
