/*
 * Shows the security settings screen, whose rows open the password change, account cancellation,
 * login device and phone update screens. initViews wires those click listeners and then calls
 * checkCancellationStatus. That method fetches info() from the server and uses the
 * androidCheckCode field of the reply to show or hide the cancellation row.
 */
package com.fenleto.jcmsht.tabmine.securitysetting

import android.view.View
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.tabmine.accountcancellation.AccountCancellationActivity
import com.fenleto.jcmsht.tabmine.modifypwd.ModifyPwdJcmActivity
import app.ui.binding.SecuritySetBinding2
import org.json.JSONException
import org.json.JSONObject

class SecuritySetActivity : MyBaseVBActivity<SecuritySetBinding2>() {


    override fun createBinding():SecuritySetBinding2 {
        return SecuritySetBinding2.inflate(layoutInflater)
    }

    private fun checkCancellationStatus() {

        // The reply is turned into text with toString and parsed as a JSON object. Text that is
        // not a JSON object throws JSONException, which is caught below.
        RequestClient.getInstance().info().subscribe(object : ProgressSubscriber<Any>(mActivity, false) {
            override fun onNext(o: Any) {
                try {
                    val stringBuilder = JSONObject(o.toString())
                    // getString throws JSONException when the key is absent. The catch then leaves
                    // the cancellation row with whatever visibility it already had.
                    val string = stringBuilder.getString("androidCheckCode")
                    // The account cancellation entry is only shown for check code "4"
                    if ("4" == string) {
                        mBinding.cancellationLayout.visibility = View.VISIBLE
                    } else {
                        mBinding.cancellationLayout.visibility = View.GONE
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }

            // Only delegates to the base subscriber, so a failed request leaves the row's
            // visibility unchanged.
            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    override fun initViews() {
        setTitleText("安全设置")

        mBinding.updatePwdLayout.setOnClickListener {
            openActivity(ModifyPwdJcmActivity::class.java)
        }

        mBinding.cancellationLayout.setOnClickListener {
            openActivity(AccountCancellationActivity::class.java)
        }

        mBinding.loginSysLayout.setOnClickListener {
            openActivity(LoginDeviceJcmActivity::class.java)
        }
        mBinding.updatePhoneLayout.setOnClickListener {
            openActivity(UpdatePhoneActivity::class.java)
        }

        // The request is asynchronous. Until onNext runs, the cancellation row keeps the
        // visibility set by its layout and already has its click listener.
        checkCancellationStatus()
    }
}
