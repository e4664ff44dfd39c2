/*
 * Runs SMS-code login: it checks the typed phone number, asks before sending a code, then locks
 * the code button for a one-minute countdown. The login itself goes through SmsLoginPresenter,
 * which calls back into onSucceed. onSucceed stores the user and decides between opening
 * MainActivity or showing the forced-update flow. That flow runs in this order: UpdateDialog
 * confirm, storage permission request, background APK download, unknown-sources permission check,
 * then the installer. The fields appInfo, updateDialog3 and apkFile3 carry state between these
 * steps and across onResume.
 */
package com.fenleto.jcmsht.tabmine.login

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import com.fenleto.jcmsht.ApplicationContext
import com.fenleto.jcmsht.MainActivity
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.AppInfo
import com.fenleto.jcmsht.common.model.BodySendCode
import com.fenleto.jcmsht.common.model.EventMessage
import com.fenleto.jcmsht.tabmine.login.forgetpwd.ForgetPwdJcmActivity
import com.fenleto.jcmsht.tabmine.login.model.User
import com.fenleto.jcmsht.tabmine.login.model.body.BodySmsLogin
import com.libray.basetools.BaseAppContext
import app.core.ActionNames
import app.core.AppData
import app.dialog.InstallPermissionDialog
import app.ui.binding.LoginSmsBinding
import app.ui.binding.UpdateAppDialogBinding
import app.util.ApkDownloader
import app.util.CacheUtils
import app.util.ConfirmDialog
import app.util.KeyboardUtils
import app.util.SmsCountDownTimer
import app.util.clickAllNoRepeat
import app.util.clickNoRepeat
import app.util.showToastWithContext
import app.login.callback.SmsLoginCallback
import app.login.presenter.SmsLoginPresenter
import app.util.PhoneUtils
import app.util.Preferences
import app.util.ToastUtils
import app.util.VersionUtils
import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * Implements SmsLoginCallback so the presenter can report results through onSucceed and
 * onRegisterRequired, and CountDownListener so the timer can call resetGetCodeButton when the
 * countdown ends.
 */
class LoginSmsActivity : MyBaseVBActivity<LoginSmsBinding>(), SmsLoginCallback,
    SmsCountDownTimer.CountDownListener {

    private var presenter: SmsLoginPresenter? = null
    /**
     * Set in initViews; sendSmsCode starts it on success, so it must be created before any code
     * request can finish.
     */
    private lateinit var countDownTimer: SmsCountDownTimer
    /**
     * Version info from the last successful login; null until onSucceed runs, and onResume uses it
     * to show a pending forced update again.
     */
    private var appInfo: AppInfo? = null
    /**
     * Stays false through the first onResume after creation, so that call skips the update check;
     * every later resume re-checks appInfo.
     */
    private var resumed = false
    /**
     * Only one update dialog is kept; showUpdateDialog2 dismisses the previous one before
     * replacing it, and the download code dereferences it with !!, so it must be set before a
     * download starts.
     */
    private var updateDialog3: UpdateDialog?= null
    private var unknownSourceDialog2: InstallPermissionDialog? = null
    /**
     * Written on the download thread and read on the UI thread inside runOnUiThread; null after a
     * download means it failed.
     */
    private var apkFile3: File? = null


    override fun initViews() {
        // Registration here is paired with unregister in onDestroy; without that pairing EventBus
        // would keep a reference to the finished activity.
        EventBus.getDefault().register(this)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        presenter = SmsLoginPresenter(this, this)

        // 60000 ms total with a 1000 ms interval gives a one-minute lockout that ticks every
        // second; the button is handed to the timer together with this listener.
        countDownTimer = SmsCountDownTimer(60000, 1000, mBinding.getPhoneCodeButton, this)

        mBinding.run {
            // The clicks on all five views go through one handler and are told apart by view id.
            clickAllNoRepeat(loginSmsButton, forgetPasswordText, getPhoneCodeButton, loginSmsText, clearSmsImage) {
                when (it.id) {
                    R.id.ivLoginSmsClear -> {
                        setLoginSmsPhone.setText("")
                    }
                    R.id.btnSmsLogin -> {
                        // The raw text must start with "1" and be exactly 11 characters long.
                        // Spaces count toward that length even though they are stripped before
                        // sending, so "138 0000 0000" is 13 characters and is rejected.
                        if (!getText(setLoginSmsPhone).startsWith("1") || getText(setLoginSmsPhone).length != 11) {
                            showToastWithContext("请输入正确的手机号码")
                            return@clickAllNoRepeat
                        }
                        if (getText(mBinding.setLoginSmsPhone).isEmpty()) {
                            showToastWithContext("请输入手机号")
                            return@clickAllNoRepeat
                        }
                        if (getText(mBinding.smsCodeInput).isEmpty()) {
                            showToastWithContext("请输入验证码")
                            return@clickAllNoRepeat
                        }
                        KeyboardUtils.hideKeyboard(mContext)
                        // The cache is cleared before the login request, so an existing session's
                        // cached data is gone even if this login fails.
                        CacheUtils.clearCache()
                        // Spaces are removed from both fields; the result comes back
                        // asynchronously through onSucceed.
                        presenter?.loginSms(
                            getText(mBinding.setLoginSmsPhone).replace(" ", ""),
                            getText(mBinding.smsCodeInput)
                                .replace(" ", "")
                        )
                    }
                    R.id.getPhoneCodeBtn -> {
                        if (getText(setLoginSmsPhone).isEmpty()) {
                            showToastWithContext("请输入手机号")
                            return@clickAllNoRepeat
                        }
                        // This applies the same prefix and length rule as the login button, but
                        // here the empty check runs first, so an empty field gets the "enter
                        // number" toast.
                        if (!getText(setLoginSmsPhone).startsWith("1") || getText(setLoginSmsPhone).length != 11) {
                            showToastWithContext("请输入正确的手机号码")
                            return@clickAllNoRepeat
                        }

                        // Only onConfirm triggers sendSmsCode; dismissing or cancelling the dialog
                        // sends nothing.
                        val confirmDialog = ConfirmDialog(this@LoginSmsActivity)
                        confirmDialog.show(
                            "确认给手机号${setLoginSmsPhone.text}发送短信吗？",
                            "确认", "取消", object : ConfirmDialog.ConfirmCallback {
                                override fun onConfirm() {
                                    sendSmsCode()
                                }
                            })
                    }
                    R.id.tvForgetPwd -> openActivity(ForgetPwdJcmActivity::class.java)
                    // Switches to password login and finishes this screen so it is not left in the
                    // back stack.
                    R.id.tvLoginSms -> {
                        openActivity(LoginActivity::class.java)
                        finish()
                    }
                }
            }
        }

        mBinding.setLoginSmsPhone.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The clear icon shows only while the field has text; INVISIBLE rather than GONE keeps
            // its layout space so the field does not shift.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s !=null){
                    if (s.isNotEmpty()){
                        mBinding.clearSmsImage.visibility = View.VISIBLE
                    }else{
                        mBinding.clearSmsImage.visibility = View.INVISIBLE
                    }

                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

    }

    /**
     * Validates the number again with PhoneUtils before posting the request. Only the success path
     * is handled here; onNext clears any old code, starts the countdown, greys the button and
     * turns off its clicks.
     */
    private fun sendSmsCode() {
        if (getText(mBinding.setLoginSmsPhone).isNotEmpty() && PhoneUtils.isPhoneNumber(getText(mBinding.setLoginSmsPhone))) {
            RequestClient.getInstance().smsSendCode(BodySendCode(getText(mBinding.setLoginSmsPhone)))
                .subscribe(object : ProgressSubscriber<Any>(mContext) {
                    override fun onNext(obj: Any) {
                        mBinding.smsCodeInput.setText("")
                        showMessage("发送成功")
                        countDownTimer.start()
                        mBinding.getPhoneCodeButton.setTextColor(resources.getColor(R.color.text_ys_gray))
                        mBinding.getPhoneCodeButton.isClickable = false
                    }
                })
        }
    }

    /**
     * Called by SmsCountDownTimer when the countdown finishes; here it only restores the blue text
     * colour.
     */
    override fun resetGetCodeButton() {
        mBinding.getPhoneCodeButton.setTextColor(resources.getColor(R.color.text_ys_blue))
    }

    override fun createBinding(): LoginSmsBinding {
        return LoginSmsBinding.inflate(layoutInflater)
    }

    /**
     * Expects t's string form to be JSON with "user" and "version" objects. The user's encryptKey
     * and userToken go into Preferences as "aes_key" and "user_token", and the user is saved in
     * AppData before any version handling.
     */
    override fun onSucceed(t: Any?) {

        val jsonObject = JSON.parseObject(t.toString())
        val bean: User = JSON.parseObject(jsonObject.getString("user"), User::class.java)
        Preferences.put("aes_key", bean.encryptKey)
        Preferences.put("user_token", bean.userToken)

        val versionInfo =
            JSON.parseObject(jsonObject.getString("version"), AppInfo::class.java) as AppInfo
        val userManager = AppData.getInstance()
        userManager.saveUser(bean as User)
        appInfo = versionInfo

        // Dots are stripped from the local version, and "V" plus dots from the server version,
        // before both go through VersionUtils.toVersionNumber. For example, local "1.2.3" becomes
        // "123" and server "V1.2.4" becomes "124". An empty or null newVersion never triggers an
        // update.
        val versionDialog = !versionInfo.newVersion.isNullOrEmpty() && VersionUtils.toVersionNumber(
            AppData.AppVersion.replace(".", "")
        ) < VersionUtils.toVersionNumber(
            versionInfo.newVersion.replace("V", "").replace(".", "")
        )

        // Only a forced update ("1") stops navigation and keeps this screen open. A newer but
        // optional version falls through to the normal login path with no dialog.
        if (versionDialog){
            if ("1" == versionInfo.forceUpdate) {
                showUpdateDialog2(versionInfo)
                return
            }
        }

        (BaseAppContext.getApplication() as ApplicationContext).initialized = false
        var icon = AppData.getInstance().user.avatar
        KeyboardUtils.hideKeyboard(mContext)
        showToast("登录成功")
        openActivity(MainActivity::class.java)
        finish()



    }

    override fun onRegisterRequired(info: BodySmsLogin?) {}

    /**
     * The dialog's confirm callback requests storage permissions through PermissionX. Denials lead
     * to an explanation dialog, and permanent denials lead to a settings prompt whose path text
     * includes the app name. Only when every permission is granted does it move on to the
     * download.
     */
    private fun showUpdateDialog2(bean: AppInfo) {
        if (updateDialog3 !=null){
            if (updateDialog3!!.isShowing){
                updateDialog3!!.dismiss()
            }
        }

        updateDialog3 = UpdateDialog(
            mContext,
            bean.forceUpdate,
            bean.newVersion,
            bean.updateDescription
        ) {
            PermissionX.init(this@LoginSmsActivity)
                .permissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .onExplainRequestReason { scope: ExplainScope, deniedList: MutableList<String> ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        "需要您同意以下权限才能正常使用",
                        "确定",
                        "取消"
                    )
                }
                .onForwardToSettings { scope: ForwardScope, deniedList: MutableList<String> ->
                    showToast("请先同意权限请求方可操作")
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        """
                        我们需要获取存储权限，用于APP更新；否则，你将无法正常使用本应用该功能
                        设置路径：设置->应用->"""
                            .trimIndent() + resources.getString(R.string.app_name) + "->权限",
                        "确定",
                        "取消"
                    )
                }
                .request { allGranted: Boolean, _: List<String>, _: List<String> ->
                    if (allGranted) {
                        // A null or empty download URL shows a toast and starts no download, so
                        // the forced-update dialog stays up.
                        if (bean.downUrl == null || bean.downUrl.isEmpty()) {
                            showToastWithContext("下载链接异常")
                        } else {
                            downloadApk(bean.downUrl)
                        }
                    } else {
                        showToast("请先同意权限请求方可操作")
                    }
                }
        }
        updateDialog3!!.show()
    }

    /**
     * ApkDownloader.download blocks on a new thread and returns the file or null, and progress is
     * posted to the dialog on the UI thread. On success, installation begins and the dialog
     * closes. On failure, only a toast appears and the dialog stays open so confirm can be tapped
     * again.
     */
    private fun downloadApk(url: String) {
        Thread {
            apkFile3 = ApkDownloader.download(this, url,
                object : ApkDownloader.DownloadProgressListener {
                    override fun onProgress(progress: Int) {
                        runOnUiThread {
                            updateDialog3!!.showProgress(progress)
                        }
                    }
                })
            runOnUiThread {
                if (apkFile3 != null) {
                    requestInstallPermission()
                    if (updateDialog3!!.isShowing) updateDialog3!!.dismiss()
                } else {
                    showToastWithContext("下载失败，请稍候重试")
                }
            }
        }.start()
    }

    /**
     * From API 26 on, installing needs the per-app unknown-sources grant. If it is missing, the
     * settings screen opens with request code 10086, and onActivityResult picks it up when the
     * user returns. Older versions install directly.
     */
    private fun requestInstallPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val canInstall = packageManager.canRequestPackageInstalls()
            if (!canInstall) {
                val intent = Intent(
                    Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    Uri.parse("package:$packageName")
                )
                startActivityForResult(intent, 10086)
            } else {
                installApk()
            }
        } else {
            installApk()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10086) {
            val canInstall = packageManager.canRequestPackageInstalls()
            if (!canInstall) {
                unknownSourceDialog2 = InstallPermissionDialog(mContext)
                unknownSourceDialog2!!.setMessage("安装应用需要打开未知来源权限，请去设置中开启权限")
                unknownSourceDialog2!!.setConfirmText("确定")
                unknownSourceDialog2!!.setCanceledOnTouchOutside(false)
                unknownSourceDialog2!!.setCancelable(false)
                unknownSourceDialog2!!.setConfirmTextColor(R.color.white)
                unknownSourceDialog2!!.setupButtons()
                unknownSourceDialog2!!.setupLayout()
                unknownSourceDialog2!!.setOnConfirmClickListener { v: View ->
                    when (v.id) {
                        R.id.dialog_ok -> {
                            val intent = Intent(
                                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                Uri.parse("package:$packageName")
                            )
                            startActivityForResult(intent, 10086)
                        }
                        else -> {
                        }
                    }
                    // The dialog is dismissed after any button, including after opening settings,
                    // so a new one is built on the next result.
                    unknownSourceDialog2!!.dismiss()
                }
                unknownSourceDialog2!!.show()
            } else {
                installApk()
            }
        }
    }

    private fun installApk() {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        var data = Uri.fromFile(apkFile3)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(
                mContext,
                packageName + ".fileprovider",
                apkFile3!!
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive")
        startActivity(intent)
    }

    /**
     * Both dialogs are dismissed so neither window outlives the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (updateDialog3 != null){
            updateDialog3!!.dismiss()
        }
        if (unknownSourceDialog2 !=null){
            unknownSourceDialog2!!.dismiss()
        }
    }

    /**
     * Delivered on the main thread; only ACTION_CLOSE_LOGIN_SMS is acted on, and other message
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventMessage) {
        when (message.type) {
            ActionNames.ACTION_CLOSE_LOGIN_SMS -> {
                finish()
            }
        }
    }

    /**
     * After login has stored a forced-update appInfo, every later return to this screen shows the
     * update dialog again, for example coming back from permission settings or the installer.
     * showUpdateDialog2 dismisses any existing dialog first, so dialogs are replaced rather than
     * stacked.
     */
    override fun onResume() {
        super.onResume()
        if (appInfo != null && resumed) {
            appInfo?.let {
                val versionDialog =
                    !it.newVersion.isNullOrEmpty() && VersionUtils.toVersionNumber(
                        AppData.AppVersion.replace(".", "")
                    ) < VersionUtils.toVersionNumber(it.newVersion.replace("V", "").replace(".", ""))

                if (versionDialog && "1" == it.forceUpdate) {
                    showUpdateDialog2(it)
                    // This only leaves the let block; resumed is still set below.
                    return@let
                }
            }
        }
        resumed = true
    }


    /**
     * A non-cancellable dialog that shows the version and description. Confirm passes the dialog
     * to the callback without dismissing it. Cancel runs the same post-login steps as onSucceed
     * and casts mContext to Activity to finish it, so it must be created with an Activity context.
     */
    class UpdateDialog(
        mContext: Context,
        isMustUpdate: String,
        version: String,
        content: String,
        confirmClick: (UpdateDialog) -> Unit
    ) : Dialog(mContext, R.style.dialog) {

        private val binding :UpdateAppDialogBinding

        init {

            binding = UpdateAppDialogBinding.bind(LayoutInflater.from(mContext).inflate(R.layout.dialog_update_app,null))

            setContentView(binding.root)
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            window?.setGravity(Gravity.CENTER)
            binding.run {
                tvVersion.text = "最新版本：v$version"
                tvContent.text = content
                // Both callers in this activity pass only forceUpdate "1", so when shown from here
                // the Cancel button is always hidden.
                tvCancel.isVisible = isMustUpdate !="1"
                tvCancel.clickNoRepeat {
                    dismiss()
                    (BaseAppContext.getApplication() as ApplicationContext).initialized = false
                    var icon = AppData.getInstance().user.avatar
                    KeyboardUtils.hideKeyboard(mContext as Activity?)
                    ToastUtils.show("登录成功")
                    val intent = Intent()
                    intent.setClass(mContext, MainActivity::class.java)
                    mContext.startActivity(intent)
                    (mContext as Activity).finish()
                }
                tvConfirm.clickNoRepeat {
                    confirmClick(this@UpdateDialog)
                }
            }

        }


        /**
         * Called repeatedly from the download thread through runOnUiThread. It hides the
         * description and the update-button row, shows the progress bar and tips, and sets the bar
         * to the given value.
         */
        fun showProgress(progress: Int) {
            binding.tvContent.visibility =  View.GONE
            binding.progressBar.visibility =  View.VISIBLE
            binding.tvTips.visibility =  View.VISIBLE
            binding.progressBar.progress = progress
            binding.llUpdate.visibility =  View.GONE
        }





    }

}
