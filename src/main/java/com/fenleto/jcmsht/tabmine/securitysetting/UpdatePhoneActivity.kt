/*
 * Lets the user change the bound phone number by entering the new number, requesting an SMS code
 * and submitting the number, code and ID card number together. initViews creates the countdown
 * timer, routes the button clicks through one handler that branches on view id, and keeps the
 * phone clear icon in step with the text and focus. The code button checks the number's shape and
 * asks for confirmation. doSendSmsCode then checks it again, sends the code and starts the timer,
 * and onCountdownFinished resets the button colour. Submitting requires all three fields to be
 * non-empty before doUpdatePhone sends them.
 */
package com.fenleto.jcmsht.tabmine.securitysetting

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyModifyMobile
import com.fenleto.jcmsht.common.model.BodySendCode
import app.ui.binding.ModifyPhoneBinding
import app.util.ConfirmDialog
import app.util.SmsCountDownTimer
import app.util.clickAllNoRepeat
import app.util.showToastWithContext
import com.gyf.immersionbar.ImmersionBar
import app.util.PhoneUtils

class UpdatePhoneActivity : MyBaseVBActivity<ModifyPhoneBinding>(), SmsCountDownTimer.CountDownListener {
    /**
     * Assigned in initViews. The send-code success callback calls start on it, so initViews must
     * have run first, and it always has, because that is where the button listener is set.
     */
    private lateinit var time: SmsCountDownTimer

    override fun createBinding():ModifyPhoneBinding {
        return ModifyPhoneBinding.inflate(layoutInflater)

    }

    /**
     * All three field values are read at call time in the order phone, code, ID card. On success
     * it shows a toast and closes the screen; failures go to ProgressSubscriber's own handling.
     */
    private fun doUpdatePhone() {
        RequestClient.getInstance().modifyMobile(
            BodyModifyMobile(
                getText(mBinding.setForgetPhone),
                getText(mBinding.setForgetCode),
                getText(mBinding.setForgetIdCard)
            )
        ).subscribe(object : ProgressSubscriber<Any>(mActivity) {
            override fun onNext(obj: Any) {
                showToast("修改成功")
                finishPage()
            }
        })
    }

    /**
     * Checked again after the dialog: an empty number or one failing PhoneUtils.isMobile sends nothing, with no
     * message shown.
     */
    private fun doSendSmsCode() {
        if (getText(mBinding.setForgetPhone).isNotEmpty()) {
            if (PhoneUtils.isMobile(getText(mBinding.setForgetPhone))) {
                RequestClient.getInstance().smsSendCode(BodySendCode(getText(mBinding.setForgetPhone)))
                    .subscribe(object : ProgressSubscriber<Any>(mActivity) {
                        // Clears any previously typed code, then starts the countdown, greys the
                        // button text and makes the button not clickable. This prevents a second
                        // send while the timer runs.
                        override fun onNext(`object`: Any) {
                            mBinding.setForgetCode.setText("")
                            showToast("发送成功")
                            time.start()
                            mBinding.getPhoneCodeBtn.setTextColor(resources.getColor(R.color.text_ys_gray))
                            mBinding.getPhoneCodeBtn.isClickable = false
                        }
                    })
            }
        }
    }

    override fun initViews() {
        ImmersionBar.with(this).statusBarColor(R.color.ys_bg).statusBarDarkFont(true).init()
        // 60000 ms in total with a tick every 1000 ms, which gives sixty one-second steps. The
        // timer gets the code button and this activity as listener, so its finish callback lands
        // in onCountdownFinished.
        time = SmsCountDownTimer(60000, 1000, mBinding.getPhoneCodeBtn, this)
        clickAllNoRepeat(
            mBinding.getPhoneCodeBtn,
            mBinding.btnUpdatePhone,
            mBinding.ivForgetClear,
            mBinding.ivForgetClearIdCard
        ) {
            when (it.id) {
                R.id.btnUpdatePhone -> {
                    // The checks run in the order phone, code, ID card and stop at the first empty
                    // field, so each click shows at most one toast. For example, with the phone
                    // and code filled but the ID empty, only the ID card message appears.
                    if (getText(mBinding.setForgetPhone).isEmpty()) {
                        showToastWithContext("手机号码不能为空")
                        return@clickAllNoRepeat
                    }
                    if (getText(mBinding.setForgetCode).isEmpty()) {
                        showToastWithContext("验证码不能为空")
                        return@clickAllNoRepeat
                    }
                    if (getText(mBinding.setForgetIdCard).isEmpty()) {
                        showToastWithContext("身份证号不能为空")
                        return@clickAllNoRepeat
                    }
                    doUpdatePhone()
                }
                R.id.getPhoneCodeBtn -> {
                    if (getText(mBinding.setForgetPhone).isEmpty()) {
                        showToastWithContext("手机号码不能为空")
                        return@clickAllNoRepeat
                    }
                    // This is only a shape check: the number must start with "1" and be exactly 11
                    // characters long. A 10-character entry such as "1234567890" fails here and
                    // gets the toast.
                    if (getText(mBinding.setForgetPhone).startsWith("1")
                        && getText(mBinding.setForgetPhone).length == 11
                    ) {
                        // Nothing is sent until the user confirms. The dialog text embeds the
                        // number as typed at click time, while doSendSmsCode reads the field again
                        // when it runs.
                        val dialog = ConfirmDialog(this)
                        dialog.showConfirm(
                            "确认给手机号${getText(mBinding.setForgetPhone)}发送短信吗？",
                            "确认", "取消"
                        ) { doSendSmsCode() }
                    } else {
                        showToastWithContext("请输入正确的手机号码")
                        return@clickAllNoRepeat
                    }
                }
                // Setting empty text also fires the text watcher, which then hides the phone clear
                // icon.
                R.id.ivForgetClear -> mBinding.setForgetPhone.setText("")
                R.id.ivForgetClearIDCard -> mBinding.setForgetIdCard.setText("")
            }
        }

        mBinding.setForgetPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // The icon is shown only while there is text. INVISIBLE keeps its layout space, and a
            // null sequence leaves the icon unchanged.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (charSequence != null) {
                    if (charSequence.isNotEmpty()) {
                        mBinding.ivForgetClear.visibility = View.VISIBLE
                    } else {
                        mBinding.ivForgetClear.visibility = View.INVISIBLE
                    }
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        // While focused, the icon follows the text just as the watcher does; on losing focus it is
        // hidden whatever the text. The non-null assertion assumes the field's text is never null.
        mBinding.setForgetPhone.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus -> if (hasFocus) if (mBinding.setForgetPhone.text!!.isNotEmpty()) mBinding.ivForgetClear.visibility =
                View.VISIBLE else mBinding.ivForgetClear.visibility =
                View.INVISIBLE else mBinding.ivForgetClear.visibility = View.INVISIBLE }
    }

    /**
     * Called by the timer when the countdown ends, and only sets the code button's text back to
     * the blue colour.
     */
    override fun onCountdownFinished() {
        mBinding.getPhoneCodeBtn.setTextColor(resources.getColor(R.color.text_ys_blue))
    }
}
