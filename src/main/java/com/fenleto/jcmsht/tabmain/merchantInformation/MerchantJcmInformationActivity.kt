package com.fenleto.jcmsht.tabmain.merchantInformation

import app.data.local.prefs.Preferences
import app.ui.binding.ActivityMerchantInformationBinding
import app.ui.base.util.ext.clickAllNoRepeat
import app.ui.base.util.ext.showAppToastText
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.tabmain.debitcard.DebitCardActivity

/*
  description: 商户信息
 */
class MerchantJcmInformationActivity : MyBaseVBActivity<ActivityMerchantInformationBinding>() {

    override fun initViews() {
        setPageTitle("商户信息")

        setRepeatView()
    }

    override fun createBinding() = ActivityMerchantInformationBinding.inflate(layoutInflater)


    private fun setRepeatView() = with(mBinding) {
        // All four rows share one no-repeat click handler, so a rapid double tap opens at most one
        // page.
        clickAllNoRepeat(sclMerchantJBXX, sclMerchantSHED, sclMerchantJSXX, sclMerchantQYXX) {
            when (it.id) {
                R.id.sclMerchantSHED -> openActivity(MerchantJcmQuotaActivity::class.java)
                R.id.sclMerchantJSXX -> {
                    // Settlement info needs a stored "business_id"; without one, a toast is shown
                    // and the returned label skips the navigation.
                    if (Preferences.getString("business_id").isNullOrEmpty()) {
                        "请先完成开通收款，认证商户！".showAppToastText()
                        return@clickAllNoRepeat
                    }
                    openActivity(DebitCardActivity::class.java)
                }
                R.id.sclMerchantQYXX -> openActivity(SubscriptionJcmActivity::class.java)
                R.id.sclMerchantJBXX -> openActivity(BasicInformationJcmActivity::class.java)
            }
        }
    }

}
