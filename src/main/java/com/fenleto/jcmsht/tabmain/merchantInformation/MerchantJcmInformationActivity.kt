/*
 * Acts as a menu that opens one of four merchant sub-pages. The four layouts share one debounced
 * click handler that dispatches on the clicked view's id. The settlement page is opened only when
 * a stored business id exists.
 */
package com.fenleto.jcmsht.tabmain.merchantInformation

import app.util.Preferences
import app.ui.binding.ActivityMerchantInformationBinding
import app.util.clickAllNoRepeat
import app.util.showAppToastText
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
        // The when below matches against R.id constants, so each layout passed here must carry one
        // of those four ids or its click does nothing.
        clickAllNoRepeat(jbxxLayout, shedLayout, jsxxLayout, qyxxLayout) {
            when (it.id) {
                R.id.sclMerchantSHED -> openActivity(MerchantJcmQuotaActivity::class.java)
                R.id.sclMerchantJSXX -> {
                    // Both a null and an empty "business_id" block navigation and show a toast
                    // instead, so the settlement page is never opened without it.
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
