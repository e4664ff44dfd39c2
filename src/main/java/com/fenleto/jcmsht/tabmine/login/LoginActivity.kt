package com.fenleto.jcmsht.tabmine.login

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.core.AppData
import app.login.callback.LoginCallback
import app.login.presenter.LoginPresenter
import app.ui.binding.LoginBinding
import app.util.CacheUtils
import app.util.ConfirmDialog
import app.util.KeyboardUtils
import app.util.PhoneUtils
import app.util.Preferences
import app.util.SmsCountDownTimer
import app.util.VersionUtils
import app.util.clickAllNoRepeat
import app.util.showToastWithContext
import com.alibaba.fastjson.JSON
import com.fenleto.jcmsht.ApplicationContext
import com.fenleto.jcmsht.MainActivity
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.base.MyCommonWebPageActivity
import com.fenleto.jcmsht.common.model.AppInfo
import com.fenleto.jcmsht.common.model.BodyRegister
import com.fenleto.jcmsht.common.model.BodySendCode
import com.fenleto.jcmsht.tabmine.login.forgetpwd.ForgetPwdJcmActivity
import com.fenleto.jcmsht.tabmine.login.model.User
import com.fenleto.jcmsht.tabmine.login.model.body.BodyLogin
import com.libray.basetools.BaseAppContext
import org.json.JSONObject

/**
 * 密码登录（与注册同页），登录成功进入首页
 */
class LoginActivity : MyBaseVBActivity<LoginBinding>(), LoginCallback,
    SmsCountDownTimer.CountDownListener {

    private var presenter: LoginPresenter? = null
    private lateinit var countDownTimer: SmsCountDownTimer
    private var registerUrl: String = ""
    private var privacyUrl: String = ""
    private var appInfo: AppInfo? = null
    private var resumed = false

    override fun createBinding(): LoginBinding {
        return LoginBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        presenter = LoginPresenter(this, this)
        // 60000 ms in 1000 ms steps gives 60 one-second ticks on phoneCodeButton.
        countDownTimer = SmsCountDownTimer(60000, 1000, mBinding.phoneCodeButton, this)
        showLogin(true)
        // The reply arrives later, so the links below take lambdas and read each URL only when
        // tapped.
        requestAgreements()
        // Each call wraps the text as it is now, so the first link's span is carried into the
        // second call's copy.
        setAgreementLink("《服务协议》") { registerUrl }
        setAgreementLink("《隐私政策》") { privacyUrl }
        // Without LinkMovementMethod, a ClickableSpan in a TextView gets no taps.
        mBinding.loginOptionText.movementMethod = LinkMovementMethod.getInstance()

        mBinding.run {
            clickAllNoRepeat(
                loginTitleLayout, registerTitleLayout, loginButton, registerButton, phoneCodeButton,
                loginClearImage, loginEyeImage, registerClearImage, registerEyeImage, forgetPasswordText,
                loginSmsText
            ) {
                when (it.id) {
                    R.id.llTitleLogin -> showLogin(true)
                    R.id.llTitleRegister -> showLogin(false)
                    R.id.ivLoginClear -> loginPhoneInput.setText("")
                    R.id.ivRegisterClear -> registerPhoneInput.setText("")
                    R.id.ivLoginEye -> switchEye(loginPasswordInput, loginEyeImage)
                    R.id.ivRegisterEye -> switchEye(registerPasswordInput, registerEyeImage)
                    R.id.tvForgetPwd -> openActivity(ForgetPwdJcmActivity::class.java)
                    R.id.tvLoginSms -> {
                        openActivity(LoginSmsActivity::class.java)
                        // Finishing removes this screen from the back stack, so back from the SMS
                        // login does not return here.
                        finish()
                    }
                    R.id.btnLogin -> {
                        // Spaces are stripped before both the check and the request, so a number
                        // typed with spaces is accepted.
                        val phone = getText(loginPhoneInput).replace(" ", "")
                        // The empty check comes first so that an empty field gets its own message,
                        // not the format one.
                        if (phone.isEmpty()) {
                            showToastWithContext("请输入手机号")
                            return@clickAllNoRepeat
                        }
                        if (!PhoneUtils.isPhoneNumber(phone)) {
                            showToastWithContext("请输入正确的手机号码")
                            return@clickAllNoRepeat
                        }
                        if (getText(loginPasswordInput).isEmpty()) {
                            showToastWithContext("请输入密码")
                            return@clickAllNoRepeat
                        }
                        if (!checkBox.isChecked) {
                            showToastWithContext("请先阅读并同意《服务协议》和《隐私政策》")
                            return@clickAllNoRepeat
                        }
                        KeyboardUtils.hideKeyboard(mContext)
                        CacheUtils.clearCache()
                        presenter?.login(phone, getText(loginPasswordInput))
                    }
                    R.id.getPhoneCodeBtn -> {
                        val phone = getText(registerPhoneInput).replace(" ", "")
                        if (!PhoneUtils.isPhoneNumber(phone)) {
                            showToastWithContext("请输入正确的手机号码")
                            return@clickAllNoRepeat
                        }
                        // The code is sent only after the user confirms the number in the dialog.
                        ConfirmDialog(this@LoginActivity).show(
                            "确认给手机号${phone}发送短信吗？",
                            "确认", "取消", object : ConfirmDialog.ConfirmCallback {
                                override fun onConfirm() {
                                    sendSmsCode(phone)
                                }
                            })
                    }
                    R.id.btnRegister -> register()
                }
            }
        }
    }

    /**
     * Exactly one form and its tab marker are visible at a time.
     */
    private fun showLogin(login: Boolean) {
        val loginVisibility = if (login) View.VISIBLE else View.GONE
        val registerVisibility = if (login) View.GONE else View.VISIBLE
        mBinding.loginLayout.visibility = loginVisibility
        mBinding.loginTabView.visibility = loginVisibility
        mBinding.registerLayout.visibility = registerVisibility
        mBinding.registerTabView.visibility = registerVisibility
    }

    private fun switchEye(input: EditText, eye: ImageView) {
        // Only the exact value 144 counts as shown. Any other type is set to 144, so the first tap
        // on a field set up another way reveals it.
        if (input.inputType == 144) {
            input.inputType = 129
            eye.setImageResource(R.mipmap.icon_eye_close_jcm)
        } else {
            input.inputType = 144
            eye.setImageResource(R.mipmap.icon_eye_open_jcm)
        }
        // Puts the cursor back at the end after the type change.
        input.setSelection(input.text.length)
    }

    /** 协议文字中的链接，打开服务器给出的协议页 */
    private fun setAgreementLink(name: String, url: () -> String) {
        val text = SpannableString(mBinding.loginOptionText.text)
        // The layout text must contain name. Otherwise start is -1 and setSpan throws.
        val start = text.indexOf(name)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                MyCommonWebPageActivity.startWithLink(this@LoginActivity, "", url())
            }
        }, start, start + name.length, 0)
        mBinding.loginOptionText.text = text
    }

    private fun requestAgreements() {
        RequestClient.getInstance().agreementList.subscribe(object : ProgressSubscriber<Any>(this, false) {
            override fun onNext(obj: Any) {
                // optString gives empty text for a missing key instead of throwing.
                val js = JSONObject(obj.toString())
                registerUrl = js.optString("register")
                privacyUrl = js.optString("privacy")
            }
        })
    }

    private fun sendSmsCode(phone: String) {
        RequestClient.getInstance().smsSendCode(BodySendCode(phone))
            .subscribe(object : ProgressSubscriber<Any>(mContext) {
                override fun onNext(obj: Any) {
                    // The field is cleared and the button is greyed and disabled only after the
                    // server accepts the request. A failed send leaves the button usable.
                    mBinding.registerCodeInput.setText("")
                    showMessage("发送成功")
                    countDownTimer.start()
                    mBinding.phoneCodeButton.setTextColor(resources.getColor(R.color.text_ys_gray))
                    mBinding.phoneCodeButton.isClickable = false
                }
            })
    }

    private fun register() {
        mBinding.run {
            val phone = getText(registerPhoneInput).replace(" ", "")
            if (!PhoneUtils.isPhoneNumber(phone)) {
                showToastWithContext("请输入正确的手机号码")
                return
            }
            if (getText(registerCodeInput).isEmpty()) {
                showToastWithContext("请输入验证码")
                return
            }
            if (getText(registerPasswordInput).isEmpty()) {
                showToastWithContext("请输入密码")
                return
            }
            if (!checkBox.isChecked) {
                showToastWithContext("请先阅读并同意《服务协议》和《隐私政策》")
                return
            }
            RequestClient.getInstance()
                .register(BodyRegister(phone, getText(registerCodeInput), getText(registerPasswordInput), ""))
                .subscribe(object : ProgressSubscriber<Any>(mContext) {
                    override fun onNext(obj: Any) {
                        showMessage("注册成功")
                        // Registration does not log in: the phone is carried to the login form
                        // with an empty password.
                        loginPhoneInput.setText(phone)
                        loginPasswordInput.setText("")
                        showLogin(true)
                    }
                })
        }
    }

    override fun resetGetCodeButton() {
        mBinding.phoneCodeButton.setTextColor(resources.getColor(R.color.text_ys_blue))
    }

    /**
     * Called when the login number has no account: the number is moved to the register form and
     * that form is shown.
     */
    override fun onRegisterRequired(bodyLogin: BodyLogin) {
        mBinding.registerPhoneInput.setText(bodyLogin.mobile)
        showLogin(false)
    }

    override fun onSucceed(loginBean: Any?) {
        // The reply holds a "user" object and a "version" object.
        val jsonObject = JSON.parseObject(loginBean.toString())
        val bean: User = JSON.toJavaObject(jsonObject.getJSONObject("user"), User::class.java)
        // Key, token and user are stored before the update check, so the session is saved even
        // when a forced update blocks entry.
        Preferences.put("aes_key", bean.encryptKey)
        Preferences.put("user_token", bean.userToken)
        val versionInfo = JSON.toJavaObject(jsonObject.getJSONObject("version"), AppInfo::class.java)
        AppData.getInstance().saveUser(bean)
        appInfo = versionInfo

        // A forced update stops here without entering the main screen; onResume shows the dialog
        // again on return.
        if (versionInfo != null && mustUpdate(versionInfo)) {
            showUpdateDialog(versionInfo)
            return
        }
        enterMain()
    }

    /**
     * Needs a non-empty newVersion, forceUpdate exactly "1", and a lower current version. Dots and
     * "V" are dropped first, so "1.0.0" becomes "100" and "V1.0.1" becomes "101"; both then go
     * through toVersionNumber.
     */
    private fun mustUpdate(info: AppInfo): Boolean {
        return !info.newVersion.isNullOrEmpty() && "1" == info.forceUpdate &&
                VersionUtils.toVersionNumber(AppData.AppVersion.replace(".", "")) <
                VersionUtils.toVersionNumber(info.newVersion.replace("V", "").replace(".", ""))
    }

    private fun enterMain() {
        (BaseAppContext.getApplication() as ApplicationContext).initialized = false
        KeyboardUtils.hideKeyboard(mContext)
        showToast("登录成功")
        openActivity(MainActivity::class.java)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Skips the first onResume after creation. appInfo is set only by a successful login, so
        // the dialog is re-shown only when the user comes back after that.
        if (resumed) {
            appInfo?.let {
                if (mustUpdate(it)) showUpdateDialog(it)
            }
        }
        resumed = true
    }
}
