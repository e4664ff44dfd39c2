/*
 * Holds two integer flags, msgNotifyFlg and tradeAccountFlg, each defaulting to 0.
 */
package com.fenleto.jcmsht.tabmine.setting.model

class ConfigSetBean {

    var msgNotifyFlg = 0
    var tradeAccountFlg = 0

}
