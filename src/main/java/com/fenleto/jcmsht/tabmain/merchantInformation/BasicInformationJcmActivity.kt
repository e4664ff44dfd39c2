package com.fenleto.jcmsht.tabmain.merchantInformation

import app.data.local.prefs.Preferences
import app.ui.base.binding.ActivityBasiInformationBinding
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyDeleteMessage
import com.fenleto.jcmsht.tabmain.debitcard.model.DebitCardJcmBean

/*
  description: 基本信息(商户基本信息)
 */
class BasicInformationJcmActivity : MyBaseVBActivity<ActivityBasiInformationBinding>() {

    override fun initViews() {
        setPageTitle("基本信息")

        loadBusinessDetail()
    }

    override fun createBinding() = ActivityBasiInformationBinding.inflate(layoutInflater)


    //商户基本信息
    private fun loadBusinessDetail() {
        // The request is keyed by the stored "business_key", falling back to an empty string when
        // none is saved.
        RequestClient.getInstance().selectBusinessAssistDetail(BodyDeleteMessage(Preferences.getString("business_key", ""))).a(object : ProgressSubscriber<DebitCardJcmBean>(mActivity, false) {
            override fun onNext(obj: DebitCardJcmBean) {
                // Each field shows "--" when the response leaves it null, so the page never
                // displays blank text.
                mBinding.tvBasicInfoBusinessCode.text = obj.businessId ?: "--"
                mBinding.tvBasicInfoBusinessName.text = obj.businessName ?: "--"
                mBinding.tvBasicInfoBusinessType.text = obj.typeCodeName ?: "--"
                mBinding.tvBasicInfoJYLM.text = obj.mccCodeName ?: "--"
                mBinding.tvBasicInfoStoreName.text = obj.customerName ?: "--"
                mBinding.tvBasicInfoPhone.text = obj.phone ?: "--"
                mBinding.tvBasicInfoAddress.text = obj.region ?: "--"
                mBinding.tvBasicInfoAddressDetail.text = obj.detailAddress ?: "--"
            }

            // Only delegates to the subscriber's default handling; on failure the fields keep
            // whatever the layout set.
            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }
}
