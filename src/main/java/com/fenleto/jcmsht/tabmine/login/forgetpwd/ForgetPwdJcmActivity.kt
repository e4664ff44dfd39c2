/*
 * Drives a password-reset screen: the user enters a phone number, asks for an SMS code, then types
 * the code and a new password and submits them. One debounced click handler in initViews routes
 * taps by view id to form checks, a confirm dialog, the clear icon or the password-visibility
 * toggle. A successful send starts the shared countdown timer and locks the code button, and this
 * activity, as the timer's listener, recolours the button when the countdown ends. A successful
 * submit posts a close event, opens the login screen and finishes this one.
 */
package com.fenleto.jcmsht.tabmine.login.forgetpwd

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyGetPassword
import com.fenleto.jcmsht.common.model.BodySendCode
import com.fenleto.jcmsht.common.model.EventMessage
import com.fenleto.jcmsht.tabmine.login.LoginActivity
import app.core.ActionNames
import app.ui.binding.ForgetPwdBinding
import app.util.ConfirmDialog
import app.util.SmsCountDownTimer
import app.util.clickAllNoRepeat
import app.util.showToastWithContext
import app.util.PhoneUtils
import org.greenrobot.eventbus.EventBus

class ForgetPwdJcmActivity : MyBaseVBActivity<ForgetPwdBinding>(),
    SmsCountDownTimer.CountDownListener {

    override fun createBinding(): ForgetPwdBinding {
        return ForgetPwdBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in initViews and started in sendVerifyCode, so no send may happen before initViews
     * runs.
     */
    private lateinit var time: SmsCountDownTimer

    override fun initViews() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.text_ys_f9)
            .statusBarDarkFont(true)
            .init()

        // 60000 ms in 1000 ms steps gives sixty one-second ticks, bound to the code button with
        // this activity as the listener.
        time = SmsCountDownTimer(60000, 1000, mBinding.phoneCodeButton, this)

        mBinding.run {
            clickAllNoRepeat(
                phoneCodeButton,
                forgetPwdButton,
                clearImage,
                eyeImage,
            ) {
                // Branches are keyed on layout ids, not on binding names, so each id must match
                // the view passed to clickAllNoRepeat above.
                when (it.id) {
                    R.id.getPhoneCodeBtn -> {
                        if (getText(setForgetPhone).isEmpty()){
                            showToastWithContext(
                                this@ForgetPwdJcmActivity, "手机号码不能为空"
                            )
                            return@clickAllNoRepeat
                        }
                        // This check is shallow: any 11-character value starting with 1 passes
                        // here, even with non-digits, and sendVerifyCode checks again with
                        // PhoneUtils.
                        if ((!getText(setForgetPhone).startsWith("1")
                                    || getText(setForgetPhone).length != 11)
                        ) {
                            showToastWithContext(
                                this@ForgetPwdJcmActivity, "请输入正确的手机号码"
                            )
                            return@clickAllNoRepeat
                        }
                        // The request is sent only from the confirm callback, and cancelling sends
                        // nothing.
                        val dialog = ConfirmDialog(this@ForgetPwdJcmActivity)

                        dialog.showConfirm(
                            "确认给手机号" + getText(setForgetPhone) + "发送短信吗？",
                            "确认", "取消",
                            object : ConfirmDialog.ConfirmCallback{
                                override fun onConfirm() {
                                    sendVerifyCode()
                                }
                            }
                        )
                    }
                    // Checks run in the order phone, code, password, and the first failure shows
                    // its toast and stops, so submitNewPassword never gets an empty field.
                    R.id.btnForgetPwd -> {
                        if (getText(setForgetPhone).isEmpty()) {
                            showToastWithContext(
                                this@ForgetPwdJcmActivity, "手机号码不能为空"
                            )
                            return@clickAllNoRepeat
                        }
                        if (getText(codeEdit).isEmpty()) {
                            showToastWithContext(
                                this@ForgetPwdJcmActivity, "验证码不能为空"
                            )
                            return@clickAllNoRepeat
                        }

                        if (getText(setForgetPwd).isEmpty()) {
                            showToastWithContext(
                                this@ForgetPwdJcmActivity, "密码不能为空"
                            )
                            return@clickAllNoRepeat
                        } else {
                            // 必须包含字母、数字，不能小于8位
                            val regex = Regex("^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{8,}\$")
                            if (!regex.matches(getText(mBinding.setForgetPwd))) {
                                showToastWithContext(
                                    this@ForgetPwdJcmActivity,
                                    "密码必须包含字母、数字且不能少于8位"
                                )
                                return@clickAllNoRepeat
                            }
                        }
                        submitNewPassword()
                    }
                    R.id.ivForgetClear -> {
                        setForgetPhone.setText("")
                    }
                    R.id.ivForgetEye -> {
                        // Switches between input types 144 and 129 and swaps the eye icon to
                        // match. Any current value other than 144 is treated like 129 and becomes
                        // 144.
                        if (setForgetPwd.inputType == 144) {
                            setForgetPwd.inputType = 129
                            eyeImage.setImageResource(R.mipmap.icon_eye_close_jcm)
                        } else {
                            setForgetPwd.inputType = 144
                            eyeImage.setImageResource(R.mipmap.icon_eye_open_jcm)
                        }
                        // Puts the cursor back at the end of the text after the type change; the
                        // !! assumes the text is non-null.
                        setForgetPwd.setSelection(setForgetPwd.text!!.length)
                    }
                }
            }
        }

        mBinding.run {
            setForgetPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let {
                        // The clear icon shows only while the field has text, and INVISIBLE keeps
                        // its layout space.
                        clearImage.visibility = if (it.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            // The icon hides when focus leaves, even if text remains, and on regaining focus it
            // shows only if there is text.
            setForgetPhone.setOnFocusChangeListener { v, hasFocus ->
                clearImage.visibility =
                    if (hasFocus && setForgetPhone.text!!.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            }
        }

    }

    /**
     * 短信验证码发送
     */
    private fun sendVerifyCode() {
        // Validation is repeated here, and a rejected number returns silently, with no toast.
        if (getText(mBinding.setForgetPhone).isEmpty() ||
            !PhoneUtils.isPhoneNumber(getText(mBinding.setForgetPhone))
        ) {
            return
        }

        RequestClient.getInstance().smsSendCode(
            BodySendCode(
                mobile = getText(mBinding.setForgetPhone)
            )
        ).subscribe(object : ProgressSubscriber<Any>(mActivity) {
            override fun onNext(obj: Any) {
                // Each successful send clears any old code, starts the countdown, and greys out
                // and disables the code button.
                mBinding.codeEdit.setText("")
                showToast("发送成功")
                // 启动倒计时
                time.start()
                mBinding.phoneCodeButton.setTextColor(resources.getColor(R.color.text_ys_gray))
                mBinding.phoneCodeButton.isClickable = false
            }
        })
    }

    override fun onCountDownFinished() {
        // Restores the blue text colour; clickability is not changed here.
        mBinding.phoneCodeButton.setTextColor(resources.getColor(R.color.text_ys_blue))
    }

    /**
     * 修改密码
     */
    private fun submitNewPassword() {
        // All three fields are read now, after the form checks in initViews have passed.
        RequestClient.getInstance().getPassword(
            BodyGetPassword(
                mobile = getText(mBinding.setForgetPhone),
                smsCode = getText(mBinding.codeEdit),
                newPassword = getText(mBinding.setForgetPwd)
            )
        ).subscribe(object : ProgressSubscriber<Any>(mActivity) {
            override fun onNext(obj: Any) {
                showToastWithContext(
                    this@ForgetPwdJcmActivity,
                    "修改密码成功，请重新登录！"
                )
                // The close event is posted before LoginActivity is opened and this screen
                // finishes.
                EventBus.getDefault().post(
                    EventMessage(ActionNames.ACTION_CLOSE_LOGIN_SMS, "")
                )
                openActivity(LoginActivity::class.java);
                finish()
            }
        })
    }
}
