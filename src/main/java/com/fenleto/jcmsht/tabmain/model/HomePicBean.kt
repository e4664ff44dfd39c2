/*
 * Holds one home-page picture entry, with every field nullable and defaulting to an empty string.
 */
package com.fenleto.jcmsht.tabmain.model

//首页展示图片
class HomePicBean {

    var id: String? = ""

    var title: String? = ""

    var smallPic: String? = ""

    var detail: String? = ""//详情

    var activityStatus: String? = ""//活动状态

    var createTime: String? = ""

    var detailType: String? = ""//详情类型


}
