/*
 * Holds a QR payment response with two nullable strings that default to empty, plus its pay mode
 * list.
 */
package com.fenleto.jcmsht.tabmain.qrcodepayment.model

data class QrPaymentBean(
    var counter_url: String? = "",
    var is_scan: String? = "",
    var payModeList: List<PayModeListBean> = ArrayList(),
)
