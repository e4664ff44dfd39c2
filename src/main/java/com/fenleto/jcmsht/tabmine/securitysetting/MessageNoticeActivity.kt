/*
 * Drives a notification settings screen. One row opens PhoneBrocastSetActivity, and another opens
 * the system notification page for this app. onResume re-reads whether notifications are enabled
 * and updates a status label, so returning from the system page shows any change the user made
 * there.
 */
package com.fenleto.jcmsht.tabmine.securitysetting

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import app.ui.binding.MessageNoticeBinding

class MessageNoticeActivity : MyBaseVBActivity<MessageNoticeBinding>() {

    override fun initView() {
        setTitleText("消息通知")
        mBinding.phoneBroadcast.setOnClickListener {
            openActivity(PhoneBrocastSetActivity::class.java)
        }
        mBinding.noticeService.setOnClickListener {
            openNotificationSettings()
        }

    }

    override fun createBinding(): MessageNoticeBinding {
        return MessageNoticeBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        // This is read on every resume rather than once in initView, because the user can toggle
        // notifications in system settings and come back to this screen.
        val notification = isNotificationEnabled()

        if(notification == false){
            mBinding.isOpenText.text = "未开启"
        }else{
            mBinding.isOpenText.text = "已开启"
        }
    }

    /**
     * 判断通知isNotificationEnabled
     */
    private fun isNotificationEnabled(): Boolean {
        // Any exception while querying the notification manager is logged and counted as disabled,
        // so the label then shows the not-enabled text.
        return try {
            val notification = NotificationManagerCompat.from(mContext)
            notification.areNotificationsEnabled()
        } catch (t: Exception) {
            t.printStackTrace()
            false
        }
    }


    /**
     * 跳转到通知系统设置页
     */
    private fun openNotificationSettings() {
        val localIntent = Intent()
        // There are three branches by API level. Android O and up uses the public action with
        // EXTRA_APP_PACKAGE. Lollipop up to O uses the same action string with the "app_package"
        // and "app_uid" extras. Anything older falls back to this app's details page, addressed by
        // a "package" URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //直接跳转到应用通知设置的代码
            localIntent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            localIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            localIntent.putExtra("app_package", packageName)
            localIntent.putExtra("app_uid", applicationInfo.uid)
        } else {
            localIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            localIntent.data = Uri.fromParts("package", packageName, null)
        }
        // The settings screen is started with FLAG_ACTIVITY_NEW_TASK.
        localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(localIntent)
    }
}
