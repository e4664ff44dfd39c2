/*
 * Holds one payment option with its icon URL, code and display name.
 */
package com.fenleto.jcmsht.tabmain.qrcodepayment.model

data class PayModeListBean(
    var payIconUrl: String,//!<!< 支付方式图标
    var payCode: String,//!<!< 支付方式
    var payName: String,//!<!< 支付方式名称
)
