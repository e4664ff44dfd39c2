/*
 * Shows the app version and offers a version check, links to the registration and privacy
 * agreements, and a record-number page. Setup fires two requests: one fills the agreement URLs
 * that later clicks open, the other decides whether the version-check row is visible. Clicks are
 * dispatched by view id, and the llCheckVersion branch starts a third request that compares
 * versions and shows either an update dialog or a toast.
 */
package com.fenleto.jcmsht.tabmine.about

import android.view.View
import app.util.VersionUtils
import app.core.AppData
import app.util.showToastWithContext
import app.ui.binding.AboutBinding
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.base.MyCommonWebPageActivity
import com.fenleto.jcmsht.common.model.AppInfo
import com.fenleto.jcmsht.common.model.BodyCheckVersion
import org.json.JSONException
import org.json.JSONObject

class AboutJcmActivity : MyBaseVBActivity<AboutBinding>(), View.OnClickListener {

    /**
     * These hold the links parsed by loadAgreementUrls and keep their initial value until that
     * response parses, so an earlier click passes that value on.
     */
    private var registerUrl = ""
    private var privacyUrl = ""

    override fun createBinding(): AboutBinding {
        return AboutBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        setActionBarTitle("关于我们")
        mBinding.aboutVersionText.text = "V${AppData.AppVersion}"
        mBinding.checkVersionLayout.setOnClickListener(this)
        mBinding.privacyUrlLayout.setOnClickListener(this)
        mBinding.registerUrlLayout.setOnClickListener(this)
        mBinding.recordNumberLayout.setOnClickListener(this)
        // Both requests start without waiting on each other, so their responses may arrive in
        // either order; each one writes separate state.
        loadAgreementUrls()
        loadCheckVersionState()
    }

    private fun loadCheckVersionState() {
        RequestClient.getInstance().info()
            .subscribe(object: ProgressSubscriber<Any>(mContext, false){
                override fun onNext(o: Any) {
                    try {
                        // The response is read as JSON text through toString(); a missing
                        // androidCheckCode makes getString throw, and the catch leaves the row's
                        // visibility unchanged.
                        val jsonObject = JSONObject(o.toString())
                        val androidCheckCode = jsonObject.getString("androidCheckCode")
                        // 如果请求到的更新结果是4，则不显示更新按钮
                        if ("4" == androidCheckCode) {
                            mBinding.checkVersionLayout.visibility = View.GONE
                        } else {
                            mBinding.checkVersionLayout.visibility = View.VISIBLE
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    private fun loadAgreementUrls() {
        RequestClient.getInstance().agreementList
            .subscribe(object : ProgressSubscriber<Any>(mContext, false) {
                override fun onNext(o: Any) {
                    try {
                        val jsonObject = JSONObject(o.toString())
                        // The keys are read in order, so if register parses but privacy is
                        // missing, only registerUrl is updated before the exception is caught.
                        registerUrl = jsonObject.getString("register")
                        privacyUrl = jsonObject.getString("privacy")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    override fun onClick(v: View?) {
        // A null view gives a null id and matches no branch; unlisted ids are ignored as well.
        when (v?.id) {
            R.id.llCheckVersion -> {
                checkVersion()
            }

            R.id.llRegisterUrl -> {
                MyCommonWebPageActivity.startWithLink(this, "", registerUrl)
            }

            R.id.llPrivacyUrl -> {
                MyCommonWebPageActivity.startWithLink(this, "", privacyUrl)
            }

            R.id.llRecordNumber -> {
                MyCommonWebPageActivity.startWithLink(mContext, "", "https://beian.miit.gov.cn/")
            }
        }
    }

    private fun checkVersion() {
        RequestClient.getInstance().getAppInfo(BodyCheckVersion()).subscribe(object : ProgressSubscriber<AppInfo>(mContext, false) {
                override fun onNext(t: AppInfo) {
                    // A null or empty newVersion is handled the same as being up to date.
                    if (!t.newVersion.isNullOrEmpty()) {
                        val currentVersionStr = AppData.AppVersion
                        // Dots are removed from both strings and any V from the server's before
                        // parsing, so V1.2.3 and 1.2.3 both become 123.
                        val currentVersion = VersionUtils.parseVersion(currentVersionStr.replace(".", ""))
                        val newVersion = VersionUtils.parseVersion(t.newVersion.replace("V", "").replace(".",""))
                        // Only a strictly newer server version opens the update dialog; an equal
                        // or older one gets the up-to-date toast.
                        if (currentVersion < newVersion) {
                            showUpdateDialog(t)
                        } else {
                            showToastWithContext(this@AboutJcmActivity, "已是最新版本")
                        }
                    } else {
                        showToastWithContext(this@AboutJcmActivity, "已是最新版本")
                    }
                }
            }
        )
    }

}
