/*
 * A merchant-information menu. Four rows share one single-click handler, which chooses a screen by
 * the clicked view's id: basic info, settlement card, subscription or quota. Only the settlement
 * entry has a gate. It needs a non-empty "business_id" in Preferences; without one it shows a
 * toast and opens nothing. The other three entries open without any check.
 */
package com.fenleto.jcmsht.tabmain.merchantInformation

import android.view.View
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.tabmain.debitcard.DebitCardActivity
import app.ui.binding.ActivityMerchantInformationBinding
import app.util.ToastUtils
import app.util.ViewClickUtils
import app.util.Preferences

/**
 *商户信息页面
 */
class MerchantInformationActivity : MyBaseVBActivity<ActivityMerchantInformationBinding>() {

    override fun initView() {
        setTitleText("商户信息")
        ViewClickUtils.singleClick(
            arrayOf<View>(
                mBinding.jbxxLayout,
                mBinding.shedLayout,
                mBinding.jsxxLayout,
                mBinding.qyxxLayout
            )
        ) {
            // A view whose id matches none of the four branches is ignored.
            when (it.id) {
                R.id.sclMerchantJBXX -> {
                    openActivity(BasicInformationActivity::class.java)
                }
                R.id.sclMerchantJSXX -> {
                    val business_id = Preferences.getString( "business_id")
                    // Null and empty both count as a merchant that has not yet opened payment
                    // collection.
                    if (business_id.isNullOrEmpty()){
                        ToastUtils.showToast("请先完成开通收款，认证商户！")
                        // Leaves only this lambda, so the toast shows and DebitCardActivity is not
                        // opened.
                        return@singleClick
                    }
                    openActivity(DebitCardActivity::class.java)
                }
                R.id.sclMerchantQYXX -> {
                    openActivity(SubscriptionActivity::class.java)
                }
                R.id.sclMerchantSHED -> {
                    openActivity(MerchantQuotaActivity::class.java)
                }
            }
        }
    }

    override fun createBinding(): ActivityMerchantInformationBinding {
        return ActivityMerchantInformationBinding.inflate(layoutInflater)
    }

}
