/*
 * Fetches the merchant's basic details when the page opens and copies them into labelled text
 * views. The request is keyed by the stored "business_key" value. Each text field falls back to
 * "--" when its response field is null.
 */
package com.fenleto.jcmsht.tabmain.merchantInformation

import app.util.Preferences
import app.ui.binding.BasicInfoBinding
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyDeleteMessage
import com.fenleto.jcmsht.tabmain.debitcard.model.DebitCardJcmBean

/*
  description: 基本信息(商户基本信息)
 */
class BasicInformationJcmActivity : MyBaseVBActivity<BasicInfoBinding>() {

    override fun initViews() {
        setPageTitle("基本信息")

        loadBusinessDetail()
    }

    override fun createBinding() = BasicInfoBinding.inflate(layoutInflater)


    //商户基本信息
    private fun loadBusinessDetail() {
        RequestClient.getInstance().selectBusinessAssistDetail(BodyDeleteMessage(Preferences.getString("business_key", ""))).subscribe(object : ProgressSubscriber<DebitCardJcmBean>(mActivity, false) {
            override fun onNext(obj: DebitCardJcmBean) {
                // Only null fields are replaced with "--"; an empty string from the response is
                // shown as it is, leaving a blank label.
                mBinding.businessCode.text = obj.businessId ?: "--"
                mBinding.businessName.text = obj.businessName ?: "--"
                mBinding.businessType.text = obj.typeCodeName ?: "--"
                mBinding.jylm.text = obj.mccCodeName ?: "--"
                mBinding.storeName.text = obj.customerName ?: "--"
                mBinding.phone.text = obj.phone ?: "--"
                mBinding.address.text = obj.region ?: "--"
                mBinding.addressDetail.text = obj.detailAddress ?: "--"
            }

            // This override only delegates to the superclass, so error handling is whatever
            // ProgressSubscriber does. On failure no field is assigned, and the views keep the
            // text from the inflated layout.
            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }
}
