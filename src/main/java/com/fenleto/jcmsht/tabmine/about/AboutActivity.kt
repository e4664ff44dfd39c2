/*
 * Shows the about page: the local app version plus rows for version checking, privacy policy, user
 * agreement and a record-number site. On setup it sends two independent requests. One stores the
 * agreement URLs that the privacy and register rows later open. The other reads androidCheckCode
 * to decide whether the version-check row stays visible. Clicks are dispatched by view id: the
 * version row fetches app info and compares version numbers, and the other rows open
 * MyCommonWebPageActivity with a URL.
 */
package com.fenleto.jcmsht.tabmine.about

import android.view.View
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.base.MyCommonWebPageActivity
import com.fenleto.jcmsht.common.model.AppInfo
import com.fenleto.jcmsht.common.model.BodyCheckVersion
import app.core.AppData
import app.util.ToastUtils
import app.ui.binding.AboutBinding
import app.util.VersionUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * 关于我们内容页面
 *
 */
class AboutActivity : MyBaseVBActivity<AboutBinding>(), View.OnClickListener {
    /**
     * Both URLs are set only inside updateBookUrl's callback, so a click before that response
     * arrives passes the initial value.
     */
    private var registerUrl: String=""
    private var privacyUrl: String =""


    /**
     * The listeners are attached before the requests start, so the rows are clickable while the
     * URLs are still loading.
     */
    override fun initViews() {
        setPageTitle("关于我们")
        mBinding.aboutVersionText.text="V"+AppData.AppVersion
        mBinding.checkVersionLayout.setOnClickListener(this)
        mBinding.privacyUrlLayout.setOnClickListener(this)
        mBinding.registerUrlLayout.setOnClickListener(this)
        mBinding.recordNumberLayout.setOnClickListener(this)
        //用户协议和隐私政策的地址
        updateBookUrl()
        updateCheckVersionVisibility()
    }

    override fun createBinding(): AboutBinding  =  AboutBinding.inflate(layoutInflater)

    /**
     * 根据接口返回的 androidCheckCode 判断版本检测按钮是否显示
     */
    private fun updateCheckVersionVisibility() {
        //0显示 1不显示
        RequestClient.getInstance().info().subscribe(object : ProgressSubscriber<Any>(mContext, false) {
            // Parses the response's string form as JSON and toggles the row only when parsing and
            // the key lookup succeed.
            override fun onNext(objBody: Any) {
                try {
                    val objInfo = JSONObject(objBody.toString())
                    // getString throws JSONException when the key is absent, and the catch below
                    // handles it, leaving the layout's visibility unchanged.
                    val androidCheckCode = if(objInfo.getString("androidCheckCode")==null) ""  else objInfo.getString("androidCheckCode")

                    // Only the exact string "1" hides the row; any other value, including an empty
                    // one, shows it.
                    if ("1" == androidCheckCode) {
                        mBinding.checkVersionLayout.visibility = View.GONE
                    } else {
                        mBinding.checkVersionLayout.visibility = View.VISIBLE
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            // Delegates to ProgressSubscriber's own error handling without any page-specific
            // reaction.
            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }
    private fun updateBookUrl() {
        val instance= RequestClient.getInstance()
        instance.agreementList.subscribe(object : ProgressSubscriber<Any>(mContext, false) {
            override fun onNext(objBody: Any) {
                try {
                    val objInfo = JSONObject(objBody.toString())
                    // If "register" is missing, getString throws before "privacy" is read, so
                    // neither field changes.
                    registerUrl = objInfo.getString("register")
                    privacyUrl = objInfo.getString("privacy")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })

    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llCheckVersion ->                 //版本检测-checks the application version
                RequestClient.getInstance().getAppInfo(BodyCheckVersion())
                    .subscribe(object : ProgressSubscriber<AppInfo>(mContext, false) {
                        override fun onNext(appInfo: AppInfo) {
                            // A null or empty newVersion is treated as "already latest" without
                            // comparing anything.
                            if (null == appInfo.newVersion || appInfo.newVersion!!.isEmpty()) {
                                ToastUtils.showToast(
                                    this@AboutActivity,
                                    "已是最新版本"
                                )
                            } else {
                                // Dots are stripped before conversion, so a local "1.2.3" is
                                // passed to stringToInt as "123".
                                val versionCompareNumber: Int = VersionUtils.stringToInt(
                                    AppData.AppVersion.replace(
                                        ".",
                                        ""
                                    )
                                )
                                // The server value also loses a leading "V", so "V1.3.0" becomes
                                // "130" before conversion.
                                val newVersionCompareNumber: Int = VersionUtils.stringToInt(
                                    appInfo.newVersion!!.replace("V", "")
                                        .replace(".", "")
                                )
                                // 比较版本
                                if (versionCompareNumber < newVersionCompareNumber)
                                    // The dialog opens only when the local number is strictly
                                    // lower; equal or higher numbers fall through to the toast.
                                    showUpdateDialog(appInfo)
                                else
                                    ToastUtils.showToast(
                                        this@AboutActivity,
                                        "已是最新版本"
                                    )
                            }
                        }
                    })

            // An empty title is passed, and the URL is whatever updateBookUrl stored at click
            // time.
            R.id.llPrivacyUrl -> MyCommonWebPageActivity.start(
                this@AboutActivity, "",
                privacyUrl
            )
            R.id.llRegisterUrl -> MyCommonWebPageActivity.start(
                this@AboutActivity, "",
                registerUrl
            )
            // Unlike the agreement rows, this row opens a fixed URL and does not depend on any
            // request.
            R.id.llRecordNumber -> MyCommonWebPageActivity.start(
                mContext, "",
                "https://beian.miit.gov.cn/"
            )
        }
    }

}
