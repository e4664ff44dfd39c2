/*
 * Holds two integer display flags, each starting at zero.
 */
package com.fenleto.jcmsht.tabmine.setting.model

class ConfigBean {
    var msgNotifyFlg:Int = 0/*是否显示消息中心*/
    var tradeAccountFlg:Int = 0/*是否显示交易账号*/
}
