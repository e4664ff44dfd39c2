package com.fenleto.jcmsht.tabmain.model

/**
 * Plain class, not a data class, so equality compares references and no copy or toString is
 * generated.
 */
class HomePicJcmBean {
    /**活动ID*/
    var id: String? = ""

    /**活动标题*/
    var title: String? = ""

    /**图片链接*/
    var smallPic: String? = ""
    /**详情*/
    var detail: String? = ""

    /**活动状态*/
    var activityStatus: String? = ""
    /**创建时间*/
    var createTime: String? = ""
    /**详情类型*/
    var detailType: String? = ""


}
