/*
 * Shows the merchant's basic details. initView sets the title and requests the detail record for
 * the "business_key" held in Preferences. onNext then copies eight fields of the returned
 * DebitCardBean into the bound text views. A field that is null shows as "--". Nothing is cached,
 * so every launch sends a new request.
 */
package com.fenleto.jcmsht.tabmain.merchantInformation

import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyDeleteMessage
import com.fenleto.jcmsht.tabmain.debitcard.model.DebitCardBean
import app.ui.binding.BasicInfoBinding
import app.util.Preferences

/**
 * 商户基本信息
 */
class BasicInformationActivity : MyBaseVBActivity<BasicInfoBinding>() {
    private fun loadBusinessDetail() {
        // Falls back to an empty string when no key is stored, and the request is still sent with
        // that value.
        val business_key = Preferences.getString("business_key","")
        RequestClient.getInstance().selectBusinessAssistDetail(BodyDeleteMessage(business_key))
            .subscribe(object : ProgressSubscriber<DebitCardBean>(mActivity,false) {
                override fun onNext(obj: DebitCardBean) {
                    // The elvis sits inside a string template, so null becomes "--" while an empty
                    // string shows blank, and numbers are shown through their toString.
                    mBinding.businessCode.text = "${obj.businessId ?: "--"}"
                    mBinding.businessName.text = "${obj.businessName ?: "--"}"
                    mBinding.businessType.text = "${obj.typeCodeName ?: "--"}"
                    mBinding.jylm.text = "${obj.mccCodeName ?: "--"}"
                    mBinding.storeName.text = "${obj.customerName ?: "--"}"
                    mBinding.phone.text = "${obj.phone ?: "--"}"
                    mBinding.address.text = "${obj.region ?: "--"}"
                    mBinding.addressDetail.text = "${obj.detailAddress ?: "--"}"

                }

                // Only hands the error to the base subscriber, so after a failure the text views
                // keep their layout values.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

            })
    }

    override fun initView() {
        setTitleText("基本信息")
        loadBusinessDetail()
    }

    override fun createBinding(): BasicInfoBinding {
        return BasicInfoBinding.inflate(layoutInflater)
    }
}
