/*
 * A settings screen that shows two account switches backed by the server, rows that open system
 * settings pages, a logout action, and the current status of four permissions. initView first
 * requests the saved switch values, then wires row clicks and the two switches. Each switch change
 * is sent to its own config request as 1 or 0. onResume rebuilds every permission label on each
 * return to the screen, so changes made in the system pages appear when the user comes back.
 */
package com.fenleto.jcmsht.tabmine.setting

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodySetUseConfig
import com.fenleto.jcmsht.common.model.BodySetUseConfig1
import com.fenleto.jcmsht.tabmine.accountcancellation.AccountCancellationActivity
import com.fenleto.jcmsht.tabmine.setting.model.ConfigSetBean
import app.util.ConfirmDialog
import app.util.ToastUtils
import app.util.ViewClickUtils
import app.ui.binding.SettingBinding
import com.permissionx.guolindev.PermissionX

class SettingActivity : MyBaseVBActivity<SettingBinding>() {

    override fun createBinding() = SettingBinding.inflate(layoutInflater)

    override fun initView() {
        setTitleText("设置")
        // The config arrives through a subscriber callback, so the switches are filled in
        // asynchronously after this call rather than before the listeners below are attached.
        loadSwitchStates()

        //点击监听
        ViewClickUtils.setOnClickListeners(arrayOf<View>(
            binding.llUpdatePwd, binding.llUpdatePhone, binding.llMessageNotice,
            binding.llAddress, binding.logout, binding.llPhotoPermission, binding.llSavePermission
        )) { view ->
            when (view.id) {
                // The llUpdatePwd row opens AccountCancellationActivity.
                R.id.llUpdatePwd -> {
                    openActivity(AccountCancellationActivity::class.java)
                }
                R.id.llMessageNotice ->{
                    openAppNotificationSettings()
                }

                // These three rows share one target, the app's system details page where
                // permissions are granted; the labels for them are refreshed in onResume once the
                // user returns.
                R.id.llAddress,
                R.id.llPhotoPermission,
                R.id.llSavePermission -> {
                    // 跳转到应用的权限设置页面
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // A "package" scheme URI carrying this app's package name selects which app's
                    // details page the system opens.
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                }
                // Logout runs only after the user confirms in the dialog; dismissing it does
                // nothing.
                R.id.logout -> ConfirmDialog(this@SettingActivity).show("确定要退出登录？", object : ConfirmDialog.OnConfirmListener {
                    override fun onConfirm() {
                        logout("退出成功")
                    }
                })
            }
        }

        // A checked switch maps to 1 and an unchecked one to 0, which saveTradeConfig sends to
        // setOtherConfig.
        binding.firstSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    saveTradeConfig(1)
                } else {
                    saveTradeConfig(0)
                }
            }
        })

        // Same 1/0 mapping as the first switch, but the value goes to the separate setOtherConfig1
        // request through saveMsgConfig.
        binding.secondSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    saveMsgConfig(1)
                } else {
                    saveMsgConfig(0)
                }
            }
        })

    }


    /**
     * The toast, clearing of login state and closing of the screen all happen inside onNext, so
     * they run only when the logout request emits a result.
     */
    private fun logout(msg: String) {
        RequestClient.getInstance().logout().subscribe(object : ProgressSubscriber<Any>(activity) {
            override fun onNext(t: Any) {
                ToastUtils.showToast(this@SettingActivity, msg)
                clearLoginState()

                // 主动关闭当前的 Activity
                activity.finish()
            }
        })
    }

    private fun loadSwitchStates() {
        // CompoundButton calls its change listener when isChecked changes, so if the listeners are
        // attached by then, a loaded value that differs from the current state is also passed to
        // the save methods.
        RequestClient.getInstance().otherConfig.subscribe(object : ProgressSubscriber<ConfigSetBean>(activity) {
            override fun onNext(t: ConfigSetBean) {
                // Any non-zero flag counts as on; for example, msgNotifyFlg 2 checks the switch
                // and 0 unchecks it.
                binding.secondSwitch.isChecked = t.msgNotifyFlg != 0
                binding.firstSwitch.isChecked = t.tradeAccountFlg != 0
            }
        })
    }

    /**
     * The flag is force-unwrapped, so a null would throw; the switch listeners only pass 0 or 1.
     */
    private fun saveTradeConfig(flag:Int?){
        RequestClient.getInstance().setOtherConfig(BodySetUseConfig(flag!!))
            .subscribe(object : ProgressSubscriber<Any>(
                activity) {
                // The result is ignored, so the switch keeps whatever state the user set.
                override fun onNext(t: Any) {

                }
            })
    }

    private fun saveMsgConfig(flag:Int?){
        RequestClient.getInstance().setOtherConfig1(BodySetUseConfig1(flag!!))
            .subscribe(object : ProgressSubscriber<Any>(
                activity) {
                override fun onNext(t: Any) {

                }
            })
    }

    /**
     * The intent depends on the API level: 26 and up uses the standard package extra, 21 to 25 use
     * the "app_package" and "app_uid" extras, and anything older falls back to the app details
     * page; for example, API 24 takes the second branch.
     */
    private fun openAppNotificationSettings() {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
        } else {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", packageName, null)
        }
        // FLAG_ACTIVITY_NEW_TASK starts the settings page in its own task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Any exception is reported as disabled, so the notification label then reads "未设置".
     */
    private fun isNotificationEnabled(): Boolean {
        return try {
            // 通过NotificationManagerCompat来获取当前App的通知是否打开
            NotificationManagerCompat.from(activity).areNotificationsEnabled()
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            false
        }
    }

    /**
     * Only fine location is checked, so a coarse-only grant still shows as not set.
     */
    private fun isLocationGranted(): Boolean {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Each label uses blue with "未设置" when not granted and gray with "已开启" when granted.
     */
    override fun onResume() {
        super.onResume()
        if (!isNotificationEnabled()) {
            binding.tvSetMessageNotice.text = "未设置"
            binding.tvSetMessageNotice.setTextColor(resources.getColor(R.color.text_ys_blue))
        }else{
            binding.tvSetMessageNotice.text = "已开启"
            binding.tvSetMessageNotice.setTextColor(resources.getColor(R.color.text_ys_gray))
        }

        if (!isLocationGranted()) {
            binding.tvAddressPermission.text = "未设置"
            binding.tvAddressPermission.setTextColor(resources.getColor(R.color.text_ys_blue))
        }else{
            binding.tvAddressPermission.text = "已开启"
            binding.tvAddressPermission.setTextColor(resources.getColor(R.color.text_ys_gray))
        }
        // Camera status is read through PermissionX rather than ContextCompat, but both yield a
        // granted or not-granted answer for the label.
        if (!PermissionX.isGranted(activity, Manifest.permission.CAMERA)) {
            binding.tvPhotoPermission.text = "未设置"
            binding.tvPhotoPermission.setTextColor(resources.getColor(R.color.text_ys_blue))
        }else{
            binding.tvPhotoPermission.text = "已开启"
            binding.tvPhotoPermission.setTextColor(resources.getColor(R.color.text_ys_gray))
        }
        // MANAGE_EXTERNAL_STORAGE is read from Environment from R on, otherwise through the same
        // helper as CAMERA, and the result is shown in tvFilePermission.
        if (!(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
                else PermissionX.isGranted(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE))) {
            binding.tvFilePermission.text = "未设置"
            binding.tvFilePermission.setTextColor(resources.getColor(R.color.text_ys_blue))
        }else{
            binding.tvFilePermission.text = "已开启"
            binding.tvFilePermission.setTextColor(resources.getColor(R.color.text_ys_gray))
        }
    }

}
