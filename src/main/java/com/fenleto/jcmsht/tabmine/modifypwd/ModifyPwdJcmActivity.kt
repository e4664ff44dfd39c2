/*
 * Resets the user's password using a phone number, an SMS code and a new password, with a
 * 60-second countdown on the code button. initViews pre-fills the phone and routes four buttons
 * through one click handler. Tapping the code button checks the phone format and asks for
 * confirmation, and only then runs sendSmsCode. Tapping the submit button checks all three fields
 * and the password pattern before resetPassword sends them. The countdown timer is shared state:
 * initViews must create it before sendSmsCode can start it, and onFinish is its end callback.
 */
package com.fenleto.jcmsht.tabmine.modifypwd

import android.text.InputType
import android.view.View
import app.core.AppData
import app.ui.binding.ModifyPwdBinding
import app.util.ConfirmDialog
import app.util.SmsCountDownTimer
import app.util.clickAllNoRepeat
import app.util.showToastWithContext
import app.util.PhoneUtils
import com.gyf.immersionbar.ImmersionBar
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyGetPassword
import com.fenleto.jcmsht.common.model.BodySendCode

/**
 * JCM 修改密码页面。
 *
 * 负责管理短信验证码倒计时与重置密码的表单逻辑。
 */
class ModifyPwdJcmActivity : MyBaseVBActivity<ModifyPwdBinding>(),
    SmsCountDownTimer.CountDownListener {

    /**
     * Created in initViews and started only after a code request succeeds; any use before
     * initViews would throw because it is lateinit.
     */
    private lateinit var time: SmsCountDownTimer

    private fun resetPassword() {
        // Sends the raw text of the phone, code and password fields in that order; the click
        // handler has already checked them.
        val getPassword = RequestClient.getInstance().getPassword(
            BodyGetPassword(
                getText(mBinding.setForgetPhone),
                getText(mBinding.setForgetCode),
                getText(mBinding.setForgetPwd)
            )
        )
        getPassword.subscribe(object : ProgressSubscriber<Any>(mActivity) {
            // Runs only when the request emits a result; the response value is ignored, a toast is
            // shown and toLogin is called.
            override fun onNext(o: Any) {
                showToastWithContext(this@ModifyPwdJcmActivity, "重置密码成功，请重新登录！")
                toLogin()
            }
        })
    }

    private fun sendSmsCode() {
        // Checks the number again with PhoneUtils even though the click handler already required
        // 11 characters starting with "1"; if this check fails, nothing is sent and no message is
        // shown.
        if (getText(mBinding.setForgetPhone).length > 0 && PhoneUtils.checkMobileNumber(
                getText(mBinding.setForgetPhone)
            )
        ) {
            val sendCode = RequestClient.getInstance()
                .smsSendCode(BodySendCode(getText(mBinding.setForgetPhone)))
            sendCode.subscribe(object : ProgressSubscriber<Any>(mActivity) {
                override fun onNext(o: Any) {
                    // Clears any earlier code so the user must type the new one.
                    mBinding.setForgetCode.setText("")
                    showToast("发送成功")
                    time.start()
                    mBinding.getPhoneCodeBtn.setTextColor(
                        resources.getColor(
                            R.color.text_ys_gray
                        )
                    )
                    // Greys out and disables the button during the countdown, so repeat requests
                    // are blocked until it ends.
                    mBinding.getPhoneCodeBtn.setClickable(false)
                }
            })
        }
    }

    /**
     * Called by the timer when the countdown ends; here it only restores the blue text colour.
     */
    override fun onFinish() {
        mBinding.getPhoneCodeBtn.setTextColor(resources.getColor(R.color.text_ys_blue))
    }

    override fun initViews() {
        ImmersionBar.with(this).statusBarColor(R.color.text_ys_f9).statusBarDarkFont(true).init()
        // The countdown lasts 60000 ms and ticks every 1000 ms, giving 60 ticks; the timer
        // receives the button and this activity as its listener.
        time = SmsCountDownTimer(60000, 1000, mBinding.getPhoneCodeBtn, this)
        // Pre-fills the phone field with the stored user's mobile number.
        mBinding.setForgetPhone.setText(AppData.getInstance().getUser().mobile)
        clickAllNoRepeat(mBinding.getPhoneCodeBtn, mBinding.btnForgetPwd, mBinding.ivForgetClear, mBinding.ivForgetEye)
            { view: View ->
                when (view.getId()) {
                    R.id.ivForgetClear -> {
                        mBinding.setForgetPhone.setText("")
                    }

                    R.id.getPhoneCodeBtn -> {
                        if (getText(mBinding.setForgetPhone).isEmpty()) {
                            showToastWithContext(this, "手机号码不能为空")
                            return@clickAllNoRepeat
                        }
                        // A simple format check: for example, an 11-character string starting with
                        // "1" passes, but a 10-character one or one starting with "2" is rejected.
                        if (getText(mBinding.setForgetPhone).startsWith("1") &&
                            getText(mBinding.setForgetPhone).length == 11
                        ) {
                            ConfirmDialog(this).show(
                                "确认给手机号" + getText(mBinding.setForgetPhone)
                                        + "发送短信吗？", "确认", "取消",
                                object : ConfirmDialog.ConfirmCallback {
                                    override fun onConfirm() {
                                        sendSmsCode()
                                    }
                                })
                        } else {
                            showToastWithContext(this, "请输入正确的手机号码")
                            return@clickAllNoRepeat
                        }
                    }

                    R.id.btnForgetPwd -> {
                        if (getText(mBinding.setForgetPhone).isEmpty()) {
                            showToastWithContext(this, "手机号码不能为空")
                            return@clickAllNoRepeat
                        }
                        if (getText(mBinding.setForgetCode).isEmpty()) {
                            showToastWithContext(this, "验证码不能为空")
                            return@clickAllNoRepeat
                        }
                        if (getText(mBinding.setForgetPwd).isEmpty()) {
                            showToastWithContext(this, "密码不能为空")
                            return@clickAllNoRepeat
                        }
                        // 至少 8 位，仅字母和数字，且不能全为数字或全为字母
                        if (!Regex("^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{8,}\$").matches(
                                getText(mBinding.setForgetPwd)
                            )
                        ) {
                            showToastWithContext(this, "密码必须包含字母、数字且不能少于8位")
                            return@clickAllNoRepeat
                        }
                        resetPassword()
                    }

                    R.id.ivForgetEye -> {
                        // Only the exact value TYPE_TEXT_VARIATION_VISIBLE_PASSWORD counts as
                        // visible, so any other starting input type makes the first tap show the
                        // password.
                        if (mBinding.setForgetPwd.getInputType() ==
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        ) {
                            mBinding.setForgetPwd.setInputType(
                                InputType.TYPE_CLASS_TEXT
                                        or InputType.TYPE_TEXT_VARIATION_PASSWORD
                            )
                            mBinding.ivForgetEye.setImageResource(R.mipmap.icon_eye_close_jcm)
                        } else {
                            mBinding.setForgetPwd.setInputType(
                                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                            )
                            mBinding.ivForgetEye.setImageResource(R.mipmap.icon_eye_open_jcm)
                        }
                        // Moves the cursor to the end after the input type changes; the !! throws
                        // if the field returns null text.
                        mBinding.setForgetPwd.setSelection(mBinding.setForgetPwd.getText()!!.length)
                    }
                }
            }
    }

    /**
     * Inflates the view binding that the base class exposes as mBinding.
     */
    override fun createBinding(): ModifyPwdBinding {
        return ModifyPwdBinding.inflate(layoutInflater)
    }
}
