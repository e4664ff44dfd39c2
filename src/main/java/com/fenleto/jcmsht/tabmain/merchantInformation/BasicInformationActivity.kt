package com.fenleto.jcmsht.tabmain.merchantInformation

import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyDeleteMessage
import com.fenleto.jcmsht.tabmain.debitcard.model.DebitCardBean
import shared.app.core.databinding.ActivityBasiInformationBinding
import shared.lib.common.storage.Preferences

/**
 * 商户基本信息
 */
class BasicInformationActivity : MyBaseVBActivity<ActivityBasiInformationBinding>() {
    private fun loadBusinessDetail() {
        // Defaults to an empty key, so the request is still sent when nothing is stored.
        val business_key = Preferences.getString("business_key","")
        RequestClient.getInstance().selectBusinessAssistDetail(BodyDeleteMessage(business_key))
            .subscribe(object : ProgressSubscriber<DebitCardBean>(mActivity,false) {
                override fun onNext(obj: DebitCardBean) {
                    // Each field falls back to "--" when the server leaves it null, so no label
                    // ever shows "null".
                    mBinding.tvBasicInfoBusinessCode.text = "${obj.businessId ?: "--"}"
                    mBinding.tvBasicInfoBusinessName.text = "${obj.businessName ?: "--"}"
                    mBinding.tvBasicInfoBusinessType.text = "${obj.typeCodeName ?: "--"}"
                    mBinding.tvBasicInfoJYLM.text = "${obj.mccCodeName ?: "--"}"
                    mBinding.tvBasicInfoStoreName.text = "${obj.customerName ?: "--"}"
                    mBinding.tvBasicInfoPhone.text = "${obj.phone ?: "--"}"
                    mBinding.tvBasicInfoAddress.text = "${obj.region ?: "--"}"
                    mBinding.tvBasicInfoAddressDetail.text = "${obj.detailAddress ?: "--"}"

                }

                // Only defers to the base handling; on failure the labels keep their layout text.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

            })
    }

    /**
     * The detail is fetched on every open of the page; no cached copy is shown.
     */
    override fun initView() {
        setTitleText("基本信息")
        loadBusinessDetail()
    }

    override fun createBinding(): ActivityBasiInformationBinding {
        return ActivityBasiInformationBinding.inflate(layoutInflater)
    }
}
