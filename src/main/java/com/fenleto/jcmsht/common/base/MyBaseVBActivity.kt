/*
 * Base activity that builds a view binding in onCreate, shows it, wires an optional back button,
 * then calls initViews for the screen's own setup. It also keeps paging state and a logout
 * routine, and runs an app-update flow. That flow goes from the update dialog, to a storage
 * permission request through PermissionX, to a download on a background thread, to an
 * install-permission check on Android O and later, and ends with an install intent. apkFile must
 * be set by the download before installApk runs. Both dialogs are kept in fields so onDestroy can
 * dismiss them.
 */
package com.fenleto.jcmsht.common.base

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.viewbinding.ViewBinding

import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.SplashActivity
import com.fenleto.jcmsht.common.model.AppInfo
import com.fenleto.jcmsht.tabmine.login.LoginActivity

import app.util.StatusBarUtils
import app.util.ApkDownloader
import app.core.UserManager
import app.util.showToastWithContext
import app.dialog.InstallPermissionDialog
import app.dialog.UpdateAppDialog

import com.permissionx.guolindev.PermissionX

import java.io.File

/**
 * 绑定viewbinding的BaseActivity
 */
@Suppress("MemberVisibilityCanBePrivate", "PropertyName")
abstract class MyBaseVBActivity<VB : ViewBinding> : MyBaseActivity() {
    /**
     * Assigned only in onCreate, so reading it (or binding, getBinding, bindingOf) earlier throws
     * UninitializedPropertyAccessException.
     */
    open lateinit var mBinding: VB

    /**
     * The JVM getter is renamed because getBinding() below already takes the name getBinding.
     */
    val binding: VB
        @JvmName("binding") get() = mBinding

    fun getBinding(): VB = mBinding

    fun bindingOf(): VB = mBinding

    /** Screens override one of createBinding, getViewBinding or inflateBinding. */
    open fun createBinding(): VB = getViewBinding()

    open fun getViewBinding(): VB = inflateBinding()

    /**
     * Reached only when no subclass overrides any of the three, so onCreate fails with this
     * exception.
     */
    open fun inflateBinding(): VB = throw IllegalStateException("createBinding() not overridden")

    private var updateDialog: UpdateAppDialog? = null
    private var unknownSourceDialog: InstallPermissionDialog? = null
    /**
     * Written on the download thread and read on the UI thread by installApk.
     */
    private var apkFile: File? = null

    /**
     * 每页请求大小
     */
    @get:JvmName("pageSizeValue")
    @set:JvmName("pageSizeValue")
    var pageSize = 20

    /**
     * 页数
     */
    @get:JvmName("pageIndexValue")
    @set:JvmName("pageIndexValue")
    var pageIndex = 1

    /**
     * The explicit getters and setter take the JVM names getPageSize, getPageIndex and
     * setPageIndex, so the property accessors above are renamed to avoid a clash.
     */
    fun getPageSize(): Int = pageSize

    fun getPageIndex(): Int = pageIndex

    fun setPageIndex(index: Int) {
        pageIndex = index
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the activity is being recreated. The app restarts from the splash
        // screen in a cleared task, yet this method does not return and still builds the view
        // below.
        if (savedInstanceState != null) {
            val intent = Intent(this, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
        // The binding must exist before setContentView, and mContext is set only after the content
        // is attached.
        mBinding = createBinding()
        setContentView(mBinding.root)
        mContext = this
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.white))
        // The back button is optional; a layout without the ab_back id gets no handler.
        val back = findViewById<View>(R.id.ab_back)
        if (back != null) {
            back.setOnClickListener { finish() }
        }
        initViews()
    }

    /**
     * The default delegates to initView, so a subclass may override either one.
     */
    open fun initViews() {
        initView()
    }

    open fun initView() {}

    /** Logs out here (the stored user and token go) and opens the login screen as a new task. */
    fun clearLoginState() {
        UserManager.getInstance().clearUser()
        val intent = Intent(this, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    /**
     * Same as clearLoginState, but it also finishes this activity.
     */
    fun toLogin() {
        clearLoginState()
        finish()
    }

    /**
     * Dismissing any dialog still held stops a window from outliving the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (updateDialog != null) {
            updateDialog!!.dismiss()
        }
        if (unknownSourceDialog != null) {
            unknownSourceDialog!!.dismiss()
        }
    }

    fun showUpdateDialog(bean: AppInfo) {
        // A dialog that is still showing is closed before the field is replaced, so only one
        // update dialog is on screen.
        if (updateDialog != null) {
            if (updateDialog!!.isShowing) {
                updateDialog!!.dismiss()
            }
        }
        updateDialog = UpdateAppDialog(
            mContext,
            bean.forceUpdate,
            bean.newVersion,
            bean.updateDescription
        ) {
            // Storage permissions are requested from the dialog's callback. The download starts
            // only when all are granted and downUrl is neither null nor empty.
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
                        .permission.READ_EXTERNAL_STORAGE
                )
                .onExplainRequestReason { scope, deniedList ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        "需要您同意以下权限才能正常使用",
                        "确定",
                        "取消"
                    )
                }
                .onForwardToSettings { scope, deniedList ->
                    showToast("请先同意权限请求方可操作")
                    // This runs for permissions the user has permanently denied. It points them to
                    // the app's permission page in system settings.
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        ("我们需要获取存储权限，用于APP更新；" +
                                "否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->" +
                                resources.getString(R.string.app_name) + "->权限"),
                        "确定",
                        "取消"
                    )
                }
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        // 授权成功
                        if (bean.downUrl == null || bean.downUrl.isEmpty()) {
                            showToastWithContext("下载链接异常")
                        } else {
                            downloadApk(bean.downUrl)
                        }
                    } else {
                        // 授权失败
                        showToast("请先同意权限请求方可操作")
                    }
                }
        }
        updateDialog!!.show()
    }

    private fun downloadApk(c: String) {
        // The blocking download runs off the UI thread. Progress and the result are posted back
        // with runOnUiThread, and updateDialog is assumed to still be set.
        Thread {
            apkFile = ApkDownloader.download(this@MyBaseVBActivity, c,
                object : ApkDownloader.DownloadProgressListener {
                    override fun onProgress(i: Int) {
                        runOnUiThread { updateDialog!!.showProgress(i) }
                    }
                })
            // A null apkFile is treated as a failed download.
            runOnUiThread {
                if (apkFile != null) {
                    // The install check starts first, then the progress dialog is closed.
                    requestInstallPermission()
                    if (updateDialog!!.isShowing) {
                        updateDialog!!.dismiss()
                    }
                } else {
                    showToastWithContext("下载失败，请稍候重试")
                }
            }
        }.start()
    }


    private fun requestInstallPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O the user must allow this app to install packages. Otherwise the
            // settings page opens with request code 10086, and onActivityResult handles the
            // return.
            if (!packageManager.canRequestPackageInstalls()) {
                val test = Intent(
                    Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    Uri.parse("package:$packageName")
                )
                startActivityForResult(test, 10086)
            } else {
                installApk()
            } // 有权限，开始安装应用程序
        } else {
            installApk()
        }
    }

    /**
     * Only request code 10086 is handled. If permission is still missing, a non-cancelable dialog
     * appears whose OK button reopens settings with the same code. This repeats until permission
     * is granted, then the app installs.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10086) {
            if (!packageManager.canRequestPackageInstalls()) {
                val dialog = InstallPermissionDialog(mContext)
                dialog.setMessage("安装应用需要打开未知来源权限，请去设置中开启权限")
                dialog.setConfirmText("确定")
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                dialog.setConfirmTextColor(R.color.white)
                dialog.hideTitle()
                dialog.hideCancel()
                dialog.setOnButtonClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Any button dismisses the dialog, but only dialog_ok reopens settings.
                        if (view.id == R.id.dialog_ok) {
                            val intent = Intent(
                                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                Uri.parse("package:$packageName")
                            )
                            startActivityForResult(intent, 10086)
                        }
                        dialog.dismiss()
                    }
                })
                dialog.show()
                // It is kept so onDestroy can dismiss it.
                unknownSourceDialog = dialog
            } else {
                installApk()
            }
        }
    }

    private fun installApk() {
        val intent = Intent()
        intent.setAction(Intent.ACTION_VIEW)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        var uri: Uri
        // Below Android N a plain file Uri is used.
        uri = Uri.fromFile(apkFile)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, "$packageName.fileprovider", apkFile!!)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // The APK MIME type routes the intent to the system package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        startActivity(intent)
    }
}
