/*
 * Shows the merchant's settlement bank card and decides what the modify button does. Each time the
 * screen resumes, it fetches card details for the stored "business_key" preference. On success it
 * shows the card layout; on error it shows the empty view. The modify button queries review info
 * for the stored "business_id". The result either shows a toast, opens the modify screen filled
 * with the returned data, or opens it blank.
 */
package com.fenleto.jcmsht.tabmain.debitcard

import android.view.View
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyDeleteMessage
import com.fenleto.jcmsht.common.model.BodyQueryInfo
import com.fenleto.jcmsht.tabmain.debitcard.model.DebitCardJcmBean
import com.fenleto.jcmsht.tabmain.debitcard.model.QueryInfoJcmBean
import app.util.Preferences
import app.ui.binding.DebitCardBinding
import app.util.CommonUtils
import app.util.showToastWithContext
import com.gyf.immersionbar.ImmersionBar

class DebitCardActivity : MyBaseVBActivity<DebitCardBinding>() {
    override fun initViews() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        setTitleText("结算卡")

        // Each tap sends a fresh query; no earlier result is reused.
        mBinding.modifyCardButton.setOnClickListener {
            loadReviewInfo()
        }
    }

    override fun createBinding(): DebitCardBinding = DebitCardBinding.inflate(layoutInflater)

    override fun onResume() {
        super.onResume()

        // Fetching here means the card reloads whenever the screen comes back to the foreground,
        // such as after the modify screen closes.
        loadBankInfo()
    }

    private fun loadReviewInfo() {
        RequestClient.getInstance().queryModifyInfo(BodyQueryInfo(Preferences.getString("business_id"), "2"))
            .subscribe(object : ProgressSubscriber<QueryInfoJcmBean>(mActivity, false) {
                override fun onNext(t: QueryInfoJcmBean) {
                    super.onNext(t)

                    // "PASSING" only shows a toast. "UNPASS" passes the returned fields to the
                    // modify screen. Any other value, including null, opens that screen with no
                    // extras.
                    val state = t.reviewPass
                    if ("PASSING" == state) {
                        showToastWithContext("结算卡信息正在审核中！")
                    } else if ("UNPASS" == state) {
                        ModifyJcmDebitCardActivity.LAUNCHER.start(
                            this@DebitCardActivity, t.bankCard, t.bankName, t.bankPicturezm, t.bankPicturezmPath,
                            t.settleProvinceCode, t.settleCityCode, t.openningBankCode, t.clearingBankCode,
                            t.settleProvinceName, t.settleCityName, state!!, t.provinceId, t.cityId, t.reviewResult
                        )
                    } else {
                        launchActivity(ModifyJcmDebitCardActivity::class.java)
                    }
                }
            })
    }

    private fun loadBankInfo() {
        RequestClient.getInstance().selectBusinessAssistDetail(BodyDeleteMessage(Preferences.getString("business_key", "")))
            .subscribe(object : ProgressSubscriber<DebitCardJcmBean>(mActivity, false) {
                override fun onNext(obj: DebitCardJcmBean) {
                    // Null fields are shown as empty text, and a null card number is formatted as
                    // an empty string.
                    with(mBinding) {
                        bankLayout.visibility = View.VISIBLE
                        emptyView.root.visibility = View.GONE

                        debitNameText.text = obj.bankName ?: ""
                        debitNumText.text = CommonUtils.formatBankCard(obj.bankCard ?: "")
                        debitStoreText.text = obj.businessName ?: ""
                    }
                }

                // A failure hides the card layout, so a card shown by an earlier load disappears.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mBinding.bankLayout.visibility = View.GONE
                    mBinding.emptyView.root.visibility = View.VISIBLE
                }
            })
    }

}
