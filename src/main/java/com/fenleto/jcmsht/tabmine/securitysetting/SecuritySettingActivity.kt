/*
 * Shows a settings menu with two rows, which open SecuritySetActivity and
 * MessageNoticeJcmActivity. The binding is built in createBinding and the listeners are set in
 * initViews.
 */
package com.fenleto.jcmsht.tabmine.securitysetting

import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import app.ui.binding.SecuritySetBinding

class SecuritySettingActivity : MyBaseVBActivity<SecuritySetBinding>() {

    override fun createBinding(): SecuritySetBinding {
        return SecuritySetBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        setTitleText("设置")

        mBinding.securitySet.setOnClickListener {
            openActivity(SecuritySetActivity::class.java)
        }

        mBinding.messageNoticeLayout.setOnClickListener {
            openActivity(MessageNoticeJcmActivity::class.java)
        }
    }
}
