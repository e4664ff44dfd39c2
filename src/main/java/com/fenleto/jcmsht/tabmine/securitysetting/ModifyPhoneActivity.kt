/*
 * Changes the account's mobile number from three inputs: new phone, SMS code and ID number. The
 * get-code button checks the phone format, asks for confirmation, then requests an SMS code. On
 * success it starts a 60-second countdown and greys out the button until the timer calls
 * resetButtonColor. The submit button requires all three fields to be non-empty and sends them in
 * one modify request, closing the page on success. A text watcher and a focus listener both toggle
 * the phone field's clear icon.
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
import com.gyf.immersionbar.ImmersionBar
import app.util.SmsCountDownTimer
import app.util.ToastUtils
import app.util.ConfirmDialog
import app.util.ViewClickUtils
import app.ui.binding.ModifyPhoneBinding
import app.util.PhoneUtils

class ModifyPhoneActivity : MyBaseVBActivity<ModifyPhoneBinding>(), SmsCountDownTimer.CountDownListener {

    /**
     * Assigned in initView; sendSmsCode's success callback calls start on it, so it must be set
     * before any click can reach that path.
     */
    private lateinit var time: SmsCountDownTimer

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.ys_bg).statusBarDarkFont(true).init()

        // The timer counts down 60000 ms in 1000 ms steps, which gives 60 ticks. It receives the
        // button it drives, plus this activity as its listener.
        time = SmsCountDownTimer(60000, 1000, mBinding.getPhoneCodeBtn, this)

        val b = mBinding
        val views = arrayOf<View>(b.getPhoneCodeBtn, b.btnUpdatePhone, b.ivForgetClear, b.ivForgetClearIdCard)
        // One handler serves all listed views and dispatches by id. return@setOnClickListeners
        // leaves only this lambda, ending the current click.
        ViewClickUtils.setOnClickListeners(views, block = {
            when (it.id) {
                // Fields are checked in the order phone, code, ID. The first empty one shows its
                // toast and stops, so a click shows at most one message.
                R.id.btnUpdatePhone -> {
                    if (getText(b.setForgetPhone).isEmpty()) {
                        ToastUtils.showToast(this, "手机号码不能为空")
                        return@setOnClickListeners
                    }
                    if (getText(b.setForgetCode).isEmpty()) {
                        ToastUtils.showToast(this, "验证码不能为空")
                        return@setOnClickListeners
                    }
                    if (getText(b.setForgetIdCard).isEmpty()) {
                        ToastUtils.showToast(this, "身份证号不能为空")
                        return@setOnClickListeners
                    }
                    requestModifyMobile()
                }
                R.id.getPhoneCodeBtn -> {
                    if (getText(b.setForgetPhone).isEmpty()) {
                        ToastUtils.showToast(this, "手机号码不能为空")
                        return@setOnClickListeners
                    }
                    // A quick local check before the confirm dialog: 11 digits starting with "1",
                    // e.g. "13800000000". sendSmsCode still checks PhoneUtils.isMobile before
                    // sending.
                    if (getText(b.setForgetPhone).startsWith("1") && getText(b.setForgetPhone).length == 11) {
                        // sendSmsCode runs only from onConfirm; dismissing with the cancel button
                        // sends nothing.
                        ConfirmDialog(this).showTipDialog(
                            "确认给手机号" + getText(b.setForgetPhone) + "发送短信吗？", "确认", "取消",
                            object : ConfirmDialog.OnConfirmListener {
                                override fun onConfirm() {
                                    sendSmsCode()
                                }
                            })
                    } else {
                        ToastUtils.showToast(this, "请输入正确的手机号码")
                        return@setOnClickListeners
                    }
                }
                R.id.ivForgetClear -> {
                    b.setForgetPhone.setText("")
                }
                R.id.ivForgetClearIDCard -> {
                    b.setForgetIdCard.setText("")
                }
            }
        })

        b.setForgetPhone.addTextChangedListener(PhoneTextWatcher(b))
        b.setForgetPhone.onFocusChangeListener = FocusHandler(b)
    }


    /**
     * The request sends the fields' current text exactly as typed, in the order phone, code, ID.
     * Only success is handled here: it shows a toast and closes the page.
     */
    private fun requestModifyMobile() {
        RequestClient.getInstance().modifyMobile(
            BodyModifyMobile(
                getText(mBinding.setForgetPhone),
                getText(mBinding.setForgetCode), getText(mBinding.setForgetIdCard)
            )
        ).subscribe(object : ProgressSubscriber<Any>(mContext) {
            override fun onNext(obj: Any) {
                toast("修改成功")
                closePage()
            }
        })
    }

    private fun sendSmsCode() {

        // If the phone fails PhoneUtils.isMobile, this returns silently with no toast, even though
        // the quick check before the dialog passed.
        if (getText(mBinding.setForgetPhone).isNotEmpty() && PhoneUtils.isMobile(getText(mBinding.setForgetPhone))) {
            RequestClient.getInstance().smsSendCode(BodySendCode(getText(mBinding.setForgetPhone))).subscribe(object :
                ProgressSubscriber<Any>(mContext) {
                override fun onNext(obj: Any) {
                    // After a successful send, the code field is cleared, the countdown starts,
                    // and the button turns grey and is set unclickable for the countdown.
                    mBinding.setForgetCode.setText("")
                    toast("发送成功")
                    time.start()
                    mBinding.getPhoneCodeBtn.setTextColor(resources.getColor(R.color.text_ys_gray))

                    mBinding.getPhoneCodeBtn.isClickable = false
                }
            })
        }
    }

    /**
     * This is the timer listener callback. It restores the blue text colour that sendSmsCode
     * replaced with grey.
     */
    override fun resetButtonColor() {
        mBinding.getPhoneCodeBtn.setTextColor(resources.getColor(R.color.text_ys_blue))
    }

    override fun createBinding(): ModifyPhoneBinding {
        return ModifyPhoneBinding.inflate(layoutInflater)
    }


    /**
     * Only onTextChanged acts. Typing "1" shows the clear icon, and deleting back to "" hides it.
     * INVISIBLE keeps the icon's layout space, so the field does not shift.
     */
    private class PhoneTextWatcher(private val binding: ModifyPhoneBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s != null) {
                if (s.isNotEmpty()) {
                    binding.ivForgetClear.visibility = View.VISIBLE
                } else {
                    binding.ivForgetClear.visibility = View.INVISIBLE
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * The icon shows only while the field is focused and non-empty. Losing focus hides it even
     * when text remains. text!! assumes the field's text is never null.
     */
    private class FocusHandler(private val binding: ModifyPhoneBinding) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus && binding.setForgetPhone.text!!.isNotEmpty()) {
                binding.ivForgetClear.visibility = View.VISIBLE
            } else {
                binding.ivForgetClear.visibility = View.INVISIBLE
            }
        }
    }
}
