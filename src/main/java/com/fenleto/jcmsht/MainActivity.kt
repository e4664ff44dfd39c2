/*
 * Hosts the four-tab main screen and runs start-up checks. initViews builds the TabItem views and
 * a MainTabAdapter over four fragments, registers with EventBus, then checks the app version, may
 * prompt about notifications and fetches a check code. Tabs change through bottom-bar clicks,
 * EventBus messages or a new intent carrying TAB_INDEX_KEY; each path calls
 * mainTabAdapter.selectTab together with switchTab so the shown fragment and the highlighted
 * TabItem stay in step. The AppInfo from the version check is kept so later resumes can repeat a
 * forced-update prompt.
 */
package com.fenleto.jcmsht

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.AppInfo
import com.fenleto.jcmsht.common.model.BodyCheckVersion
import com.fenleto.jcmsht.common.model.EventMessage
import com.fenleto.jcmsht.tabmain.HomeFragment
import com.qiyukf.unicorn.api.Unicorn
import app.core.ActionNames
import app.core.AppData
import app.util.ConfirmDialog
import app.util.DateUtil
import app.util.clickAllNoRepeat
import app.util.showToastWithContext
import app.ui.binding.ActivityMainBinding
import app.mine.MineFragment
import app.module.main.tab.adapter.MainTabAdapter
import app.module.main.tab.view.TabItem
import app.transactions.TransactionRecordsFragment
import app.webpage.BusinessReportFragment
import app.util.Preferences
import app.util.VersionUtils
import kotlin.system.exitProcess
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class MainActivity : MyBaseVBActivity<ActivityMainBinding>() {
    private lateinit var tabMain1: TabItem
    private lateinit var tabMain3: TabItem
    private lateinit var tabMain4: TabItem
    private lateinit var tabMain2: TabItem
    /**
     * The highlighted tab; switchTab compares against it and deselects it on change.
     */
    private lateinit var curTabMain: TabItem
    /**
     * Holds the tabs in the same order as createTabFragments, so index i here and adapter position
     * i name the same tab.
     */
    private lateinit var tabMains: ArrayList<TabItem>
    /**
     * Set by tab clicks and EventBus messages; read through getCurrentTabIndex.
     */
    private var tabIndex = 0
    private lateinit var mainTabAdapter: MainTabAdapter
    /**
     * Last result of checkAppVersion; stays null until that request succeeds, and is kept even
     * when no newer version exists.
     */
    private var mAppInfo: AppInfo? = null
    // Set after the first onResume; the forced-update check only runs on later resumes
    private var hasResumed = false

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Chooses the settings screen by API level: O and later pass EXTRA_APP_PACKAGE, Lollipop to N
     * pass "app_package" and "app_uid" extras, and older releases open the app details page
     * through a package URI.
     */
    private fun jumpToNotificationSettings() {
        val intent = Intent()
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
            }

            else -> {
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", packageName, null)
            }
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Builds the tabs before the adapter so curTabMain is the first tab when the adapter is set
     * up.
     */
    private fun initTabs() {
        tabMains = ArrayList()

        tabMain1 = TabItem().apply {
            bindViews(mBinding.tab1Image, mBinding.tab1Text)
            setIcons(R.mipmap.icon_main_home_normal_jcm, R.mipmap.icon_main_home_select_jcm)
            setColors(resources.getColor(R.color.text_ys_black), resources.getColor(R.color.text_ys_blue))
        }.also { tabMains.add(it) }

        tabMain2 = TabItem().apply {
            bindViews(mBinding.tab2Image, mBinding.tab2Text)
            setIcons(R.mipmap.icon_main_card_jcm, R.mipmap.icon_main_card_selected_jcm)
            setColors(resources.getColor(R.color.text_ys_black), resources.getColor(R.color.text_ys_blue))
        }.also { tabMains.add(it) }

        tabMain3 = TabItem().apply {
            bindViews(mBinding.tab3Image, mBinding.tab3Text)
            setIcons(R.mipmap.icon_main_zd_normal_jcm, R.mipmap.icon_main_zd_jcm)
            setColors(resources.getColor(R.color.text_ys_black), resources.getColor(R.color.text_ys_blue))
        }.also { tabMains.add(it) }

        tabMain4 = TabItem().apply {
            bindViews(mBinding.tab4Image, mBinding.tab4Text)
            setIcons(R.mipmap.icon_main_me_normal_jcm, R.mipmap.icon_main_me_seleter_jcm)
            setColors(resources.getColor(R.color.text_ys_black), resources.getColor(R.color.text_ys_blue))
        }.also { tabMains.add(it) }

        curTabMain = tabMain1

        mainTabAdapter = MainTabAdapter(this, createTabFragments(), R.id.tab_content)
        mainTabAdapter.setup()

        clickAllNoRepeat(
            mBinding.tab1Layout,
            mBinding.tab2Layout,
            mBinding.tab3Layout,
            mBinding.tab4Layout
        ) { view ->
            when (view.id) {
                R.id.tab1Layout -> {
                    tabIndex = 0
                    mainTabAdapter.selectTab(0)
                    switchTab(tabMain1)
                }

                R.id.tab2Layout -> {
                    tabIndex = 1
                    mainTabAdapter.selectTab(1)
                    switchTab(tabMain2)
                }

                R.id.tab3Layout -> {
                    tabIndex = 2
                    mainTabAdapter.selectTab(2)
                    switchTab(tabMain3)
                }

                R.id.tab4Layout -> {
                    tabIndex = 3
                    // Posts the refresh event before showing the fourth tab, so its subscribers
                    // reload user info each time that tab is clicked.
                    EventBus.getDefault().post(EventMessage("action_refresh_user_info", ""))
                    mainTabAdapter.selectTab(3)
                    switchTab(tabMain4)
                }
            }
        }
    }

    /**
     * Returns false when the check throws, so a failure counts as disabled and can lead to the
     * prompt.
     */
    private fun isNotificationEnabled(): Boolean {
        var enabled = false
        try {
            enabled = NotificationManagerCompat.from(mContext).areNotificationsEnabled()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return enabled
    }

    /**
     * Does nothing when the tab is already current, so a repeat click does not deselect and
     * reselect it.
     */
    private fun switchTab(tabMainView: TabItem) {
        if (tabMainView != curTabMain) {
            curTabMain.deselect()
            tabMainView.select()
            curTabMain = tabMainView
        }
    }

    /**
     * Kills the package's background processes and exits with status 0; the catch path also exits,
     * so the method does not return.
     */
    private fun killApp() {
        try {
            val mActivityManager: ActivityManager =
                mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            mActivityManager.killBackgroundProcesses(mContext.packageName)
            exitProcess(0)
        } catch (e: Exception) {
            val element = e.stackTrace
            val msg = StringBuffer()
            for (i in element.indices) {
                msg.append(element[i].toString() + "\n")
            }
            exitProcess(0)
        }
    }

    /**
     * Only runs when notifications are off. The cycle is read before it is stored, so on the first
     * call it is -1 and any days value of -1 or more passes; the stored cycle, 20 to 29 from (10 *
     * random).toInt() + 20, applies from the next call.
     */
    private fun checkNotificationPrompt() {
        if (!isNotificationEnabled()) {
            val days = DateUtil.daysBetween(
                DateUtil.now(),
                Preferences.getString("notification_time")
            )
            val cycle = Preferences.getInt("notification_cycle", -1)
            if (cycle == -1) {
                Preferences.putInt("notification_cycle", (10 * Math.random()).toInt() + 20)
            }
            // A days value of -1 also prompts; the time is saved before the dialog, so the
            // interval counts from this prompt.
            if (days == -1 || days >= cycle) {
                Preferences.putString("notification_time", DateUtil.now())

                val confirm = ConfirmDialog(mContext)
                confirm.show(
                    "启用推送通知",
                    "是否开启通知，避免错过新消息与重要通知？",
                    "去开启",
                    null,
                    object : ConfirmDialog.ConfirmCallback {
                        override fun onConfirm() {
                            jumpToNotificationSettings()
                        }
                    })
            }
        }
    }

    /**
     * Dots are stripped before the values reach versionCode, for example "V1.2.10" becomes "1210"
     * and "1.2.9" becomes "129"; the dialog is shown only when the local value is lower.
     */
    private fun checkAppVersion() {
        RequestClient.getInstance().getAppInfo(BodyCheckVersion())
            .subscribe(object : ProgressSubscriber<AppInfo>(mContext, false) {
                override fun onNext(t: AppInfo) {
                    mAppInfo = t
                    if (t.newVersion?.isNotEmpty() == true) {
                        val localVersion =
                            VersionUtils.versionCode(AppData.AppVersion.replace(".", ""))
                        val remoteVersion =
                            VersionUtils.versionCode(t.newVersion.replace("V", "").replace(".", ""))
                        if (localVersion < remoteVersion) {
                            showUpdateDialog(t)
                        }
                    }
                }
            })
    }

    /**
     * Parses the response's string form as JSON and stores androidCheckCode; a missing key or
     * non-JSON text throws JSONException, which is logged and leaves the stored value unchanged.
     */
    private fun fetchAndroidCheckCode() {
        RequestClient.getInstance().info()
            .subscribe(object : ProgressSubscriber<Any>(mContext, false) {
                override fun onNext(t: Any) {
                    try {
                        val json = JSONObject(t.toString())
                        val code = json.getString("androidCheckCode")
                        Preferences.putString("ANDROID_CHECK_CODE", code ?: "")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * This order fixes adapter positions 0 to 3 used by selectTab, tabMains and the click
     * handlers.
     */
    private fun createTabFragments(): List<Fragment> {
        return arrayListOf(
            HomeFragment.newInstance(),
            BusinessReportFragment.newInstance(),
            TransactionRecordsFragment.newInstance(),
            MineFragment.newInstance()
        )
    }

    override fun createBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    /**
     * Registers with EventBus before the checks start.
     */
    override fun initViews() {
        Unicorn.initSdk()
        initTabs()
        mContext = this
        val filter = IntentFilter()
        filter.addAction(ActionNames.ACTION_QIYU_NOTIFICATION_MESSAGE)
        EventBus.getDefault().register(this)
        checkAppVersion()
        checkNotificationPrompt()
        fetchAndroidCheckCode()
        // Writes true only when the key is absent, so an existing value is kept.
        if (!Preferences.contains("privacy_agreement")) {
            Preferences.putBoolean("privacy_agreement", true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * ACTION_SELECT_MENU moves to the second tab and ACTION_SELECT_MENU_BILL to the third; other
     * types are ignored. Runs on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventMessage) {
        when (message.type) {
            ActionNames.ACTION_SELECT_MENU -> {
                tabIndex = 1
                mainTabAdapter.selectTab(1)
                switchTab(tabMain2)
            }

            ActionNames.ACTION_SELECT_MENU_BILL -> {
                tabIndex = 2
                mainTabAdapter.selectTab(2)
                switchTab(tabMain3)
            }
        }
    }

    /**
     * The target must lie in 0 to 3 because it indexes tabMains; the current position is the
     * default when the extra cannot be read as an int, and nothing changes when the target is
     * already shown.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null && intent.hasExtra(TAB_INDEX_KEY)) {
            val current = mainTabAdapter.currentPosition()
            val target = intent.getIntExtra(TAB_INDEX_KEY, current)
            if (current != target) {
                mainTabAdapter.selectTab(target)
                val targetTab = tabMains[target]
                switchTab(targetTab)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The first resume is skipped because checkAppVersion in initViews already shows the
        // dialog; afterwards the dialog returns only when forceUpdate is "1" and the remote
        // version is still higher. mAppInfo may be null on early resumes since the request is
        // asynchronous.
        if (mAppInfo != null && hasResumed) {
            if ("1" == mAppInfo?.forceUpdate) {
                if (mAppInfo?.newVersion?.isNotEmpty() == true) {
                    val localVersion =
                        VersionUtils.versionCode(AppData.AppVersion.replace(".", ""))
                    val remoteVersion =
                        VersionUtils.versionCode(mAppInfo!!.newVersion.replace("V", "").replace(".", ""))
                    if (localVersion < remoteVersion) {
                        showUpdateDialog(mAppInfo!!)
                    }
                }
            }
        }

        hasResumed = true

    }

    /**
     * True for 2000 ms after a first back press; a second press within that window calls killApp.
     */
    private var exitTag = false
    fun handleBackPress() {
        if (!exitTag) {
            exitTag = true
            showToastWithContext("再按一次退出应用")
            Handler().postDelayed({ exitTag = false }, 2000)
        } else {
            killApp()
        }
    }

    fun getCurrentTabIndex(): Int = tabIndex

    companion object {
        /**
         * Extra read by onNewIntent to pick the tab position.
         */
        const val TAB_INDEX_KEY = "tab_index"
    }

}
