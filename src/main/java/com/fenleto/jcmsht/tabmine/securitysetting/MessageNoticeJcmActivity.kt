/*
 * Shows whether the app may post notifications and links both to the system notification settings
 * and to the phone broadcast screen. The status label is refreshed in onResume rather than
 * initViews. This way it reflects any change the user makes in system settings after
 * openNotificationSettings sends them there and they come back.
 */
package com.fenleto.jcmsht.tabmine.securitysetting

import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.ui.binding.MessageNoticeBinding
import com.fenleto.jcmsht.common.base.MyBaseVBActivity

/**
 * description：消息通知
 */
class MessageNoticeJcmActivity : MyBaseVBActivity<MessageNoticeBinding>() {


    private fun openNotificationSettings() {
        val intent = Intent()
        // Picks the settings screen by API level. Level 26 and up pass the package through the
        // official extra, levels 21 to 25 use the plain string extras app_package and app_uid, and
        // older versions fall back to the app details page, addressed by a package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //这种方案适用于 API21——25，即 5.0——7.1 之间的版本可以使用
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
        } else {
            //其他低版本，进入APP设置界面
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
        }
        intent.flags = FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun isNotificationEnabled(): Boolean {
        // Any exception from the query is logged and reported as disabled, so onResume shows the
        // off text instead of crashing.
        return try {
            NotificationManagerCompat.from(mContext).areNotificationsEnabled()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun initViews() {
        setTitleText("消息通知")
        mBinding.phoneBroadcast.setOnClickListener {
            launchActivity(PhoneBrocastSetActivity::class.java)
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
        if(!isNotificationEnabled()){
            mBinding.isOpenText.text = "未开启"
        }else{
            mBinding.isOpenText.text = "已开启"
        }
    }
}
