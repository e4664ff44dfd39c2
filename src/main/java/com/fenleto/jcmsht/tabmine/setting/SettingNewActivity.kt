/*
 * Builds a settings screen whose rows either confirm and perform logout, open the
 * account-cancellation screen, or send the user to the system notification or app-details settings
 * pages. On start the two switches are filled from a server config request; each switch change is
 * then sent back through its own config call, with 1 for on and 0 for off. Every time the screen
 * resumes, four status labels are recomputed from the current notification, location, camera and
 * storage state. This picks up changes the user made in the system pages opened from this screen.
 */
package com.fenleto.jcmsht.tabmine.setting

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.widget.Switch
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.ui.binding.SettingBinding
import app.util.ConfirmDialog
import app.util.clickAllNoRepeat
import app.util.showToastWithContext
import com.permissionx.guolindev.PermissionX
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodySetUseConfig
import com.fenleto.jcmsht.common.model.BodySetUseConfig1
import com.fenleto.jcmsht.tabmine.accountcancellation.AccountCancellationActivity
import com.fenleto.jcmsht.tabmine.setting.model.ConfigSetBean

class SettingNewActivity : MyBaseVBActivity<SettingBinding>() {

    override fun initViews() {
        setTitleText("设置")

        // The switch states are requested before the change listeners below are attached.
        loadSwitchStates()

        // 绑定按钮
        val binding = mBinding
        // These rows share one click handler, which branches on each view's id.
        val views = arrayOf(binding.llUpdatePwd, binding.llUpdatePhone,binding.llMessageNotice,binding.llAddress
        ,binding.logout,binding.llPhotoPermission,binding.llSavePermission)

        clickAllNoRepeat(views) { view ->
            when (view.id) {
                R.id.logout -> {
                    // Logout only proceeds after the user confirms in the dialog.
                    ConfirmDialog(this).showConfirm("确定要退出登录？", object : ConfirmDialog.ConfirmCallback {
                        override fun onConfirm() {
                            logout("退出成功")
                        }
                    })

                }

                // Despite the row's id, this branch opens the account-cancellation screen.
                R.id.llUpdatePwd -> {
                    // 跳转到账户注销
                    openActivity(AccountCancellationActivity::class.java)
                }

                R.id.llMessageNotice -> {
                    // 消息通知设置：打开应用通知设置页
                    openAppSettings()
                }

                // This opens the system app-details page for this package, where permissions such
                // as location are managed. The new state shows up through onResume when the user
                // returns.
                R.id.llAddress -> {
                    // 地址权限：跳转到应用权限管理页
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.fromParts("package", this.packageName, null)
                    startActivity(intent)
                }

                // Both the camera row and the storage row lead to the same app-details page as the
                // location row.
                R.id.llPhotoPermission, R.id.llSavePermission -> {
                    // 相机与存储权限：跳转到应用权限管理页
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.fromParts("package", this.packageName, null)
                    startActivity(intent)
                }
            }
        }

        // switchMoney 开关监听
        findViewById<Switch>(R.id.switchMoney).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Switching on sends 1 and switching off sends 0. The request body is built from
                // the non-null Int, so these literal arguments always satisfy the !! in
                // saveTradeAccountFlag.
                saveTradeAccountFlag(1)
            } else {
                saveTradeAccountFlag(0)
            }
        }

        // switchMsg 开关监听
        findViewById<Switch>(R.id.switchMsg).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Same 1/0 mapping as above, sent through the second config endpoint.
                saveMsgNotifyFlag(1)
            } else {
                saveMsgNotifyFlag(0)
            }
        }
    }

    /**
     * 加载开关状态
     */
    private fun loadSwitchStates() {
        val requestClient = RequestClient.getInstance()
        requestClient.getOtherConfig()
            .subscribe(object : ProgressSubscriber<ConfigSetBean>(mActivity) {
                override fun onNext(t: ConfigSetBean) {
                    // Any non-zero flag counts as enabled. For example, msgNotifyFlg = 2 still
                    // checks the switch, and only 0 leaves it off.
                    mBinding.secondSwitch.isChecked = t.msgNotifyFlg != 0
                    mBinding.firstSwitch.isChecked = t.tradeAccountFlg != 0
                }
            })
    }

    /**
     * 保存交易账户通知开关
     */
    private fun saveTradeAccountFlag(flag: Int?) {
        val requestClient = RequestClient.getInstance()
        // The !! throws if flag is null. The only callers here pass 1 or 0.
        requestClient.setOtherConfig(BodySetUseConfig(flag!!))
            .subscribe(object : ProgressSubscriber<Any>(mActivity) {
                // The success result is ignored, so the switch keeps the state the user set
                // whether or not the save succeeds.
                override fun onNext(t: Any) {
                    // 成功后不需要额外操作
                }
            })
    }

    /**
     * 保存消息通知开关
     */
    private fun saveMsgNotifyFlag(flag: Int?) {
        val requestClient = RequestClient.getInstance()
        requestClient.setOtherConfig1(BodySetUseConfig1(flag!!))
            .subscribe(object : ProgressSubscriber<Any>(mActivity) {
                override fun onNext(t: Any) {
                }
            })
    }

    private fun logout(string: String) {
        val requestClient = RequestClient.getInstance()
        // Local cleanup runs only in onNext. If the server logout fails, the login state is kept
        // and the screen stays open.
        requestClient.logout().subscribe(object : ProgressSubscriber<Any>(mActivity) {
            override fun onNext(t: Any) {
                showToastWithContext(this@SettingNewActivity, string)
                // The login state is cleared before finish(), so the next screen sees the user as
                // logged out.
                clearLoginState()
                mActivity.finish()
            }
        })
    }

    override fun createBinding(): SettingBinding {
        return SettingBinding.inflate(layoutInflater)
    }

    /**
     * This runs on every return to the screen, including coming back from the settings pages
     * opened above. Because of that, the labels always reflect the current grant state rather than
     * the state at creation.
     */
    override fun onResume() {
        super.onResume()

        val binding = mBinding

        // 检查消息通知状态
        val notificationEnabled = isNotificationEnabled()
        // Each status label follows one pattern. When the feature is off, it shows the "not set"
        // text in blue; when it is on, it shows the "enabled" text in gray.
        if (!notificationEnabled) {
            binding.tvSetMessageNotice.text = "未设置"
            binding.tvSetMessageNotice.setTextColor(resources.getColor(R.color.text_ys_blue))
        } else {
            binding.tvSetMessageNotice.text = "已开启"
            binding.tvSetMessageNotice.setTextColor(resources.getColor(R.color.text_ys_gray))
        }

        // 检查位置权限
        val locationGranted =isLocationGranted()
        if (!locationGranted) {
            binding.tvAddressPermission.text = "未设置"
            binding.tvAddressPermission.setTextColor(resources.getColor(R.color.text_ys_blue))
        } else {
            binding.tvAddressPermission.text = "已开启"
            binding.tvAddressPermission.setTextColor(resources.getColor(R.color.text_ys_gray))
        }

        // Only the CAMERA permission decides the photo label.
        val photoGranted = PermissionX.isGranted(mActivity, "android.permission.CAMERA")
        if (!photoGranted) {
            binding.tvPhotoPermission.text = "未设置"
            binding.tvPhotoPermission.setTextColor(resources.getColor(R.color.text_ys_blue))
        } else {
            binding.tvPhotoPermission.text = "已开启"
            binding.tvPhotoPermission.setTextColor(resources.getColor(R.color.text_ys_gray))
        }

        // On API 30 and above, the storage label follows all-files access from
        // Environment.isExternalStorageManager(). On older versions it asks PermissionX about
        // MANAGE_EXTERNAL_STORAGE instead.
        val fileGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            PermissionX.isGranted(mActivity, "android.permission.MANAGE_EXTERNAL_STORAGE")
        }
        if (!fileGranted) {
            binding.tvFilePermission.text = "未设置"
            binding.tvFilePermission.setTextColor(resources.getColor(R.color.text_ys_blue))
        } else {
            binding.tvFilePermission.text = "已开启"
            binding.tvFilePermission.setTextColor(resources.getColor(R.color.text_ys_gray))
        }
    }

    /**
     * 打开应用的通知设置页面
     */
    private fun openAppSettings() {
        val intent = Intent()
        // On API 26 and above, the notification settings page takes the package through the
        // android.provider.extra.APP_PACKAGE extra. On API 21–25 it takes app_package and app_uid.
        // Older versions fall back to the app-details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
        } else {
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", packageName, null)
        }
        // FLAG_ACTIVITY_NEW_TASK starts the system page in its own task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * 判断应用通知是否已开启
     */
    private fun isNotificationEnabled(): Boolean {
        // Any exception is reported as notifications being disabled, so the label then shows "not
        // set".
        return try {
            NotificationManagerCompat.from(mActivity).areNotificationsEnabled()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 检查位置权限是否已开启
     */
    private fun isLocationGranted(): Boolean {
        // Only fine location is checked. A user who granted only coarse location is shown as "not
        // set".
        val fineLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        return fineLocation == PackageManager.PERMISSION_GRANTED
    }
}
