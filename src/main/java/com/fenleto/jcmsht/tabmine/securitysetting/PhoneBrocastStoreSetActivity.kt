/*
 * Controls the spoken notification flag for one store. initViews shows the store name saved in
 * Preferences, requests the store's detail keyed by business_key, and sets the switch from the
 * returned flag. After that, every switch change sends the new flag for business_id through
 * updateMerchConfig.
 */
package com.fenleto.jcmsht.tabmine.securitysetting

import app.util.Preferences
import app.ui.binding.PhoneBroadcastStoreSetBinding
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyDeleteMessage
import com.fenleto.jcmsht.common.model.BodyUpdateMerchConfig
import com.fenleto.jcmsht.tabmain.debitcard.model.DebitCardJcmBean

class PhoneBrocastStoreSetActivity :
    MyBaseVBActivity<PhoneBroadcastStoreSetBinding>() {

    private var voiceFlag = ""
    private var storeOpen = true

    override fun initViews() {
        setTitleText("手机播报设置")
        mBinding.tvStore.text = Preferences.getString("business_name")
        loadStoreDetail()
        mBinding.swStore.setOnCheckedChangeListener { _, b ->
            voiceFlag = if (b) "1" else "0"
            updateStoreVoiceConfig(voiceFlag)
        }

    }

    private fun updateStoreVoiceConfig(voiceNotifyFlag: String) {
        RequestClient.getInstance()
            .updateMerchConfig(
                BodyUpdateMerchConfig(
                    Preferences.getString("business_id", ""),
                    voiceNotifyFlag
                )
            ).subscribe(object : ProgressSubscriber<Any>(mContext, true) {
                // Only calls through to the base handler, so failures are handled exactly as
                // ProgressSubscriber handles them.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(t: Any) {

                }
            })


    }

    private fun loadStoreDetail() {
        RequestClient.getInstance()
            .selectBusinessAssistDetail(
                BodyDeleteMessage(
                    Preferences.getString("business_key", "")
                )
            ).subscribe(object :
                ProgressSubscriber<DebitCardJcmBean>(
                    mContext,
                    false
                ) {
                override fun onNext(t: DebitCardJcmBean) {
                    voiceFlag = t.voiceNotifyFlag!!
                    // Only "1" checks the switch; "0" or any other value leaves it off.
                    // voiceNotifyFlag must be non-null, because !! throws otherwise.
                    mBinding.swStore.isChecked = voiceFlag == "1"
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }
    override fun createBinding(): PhoneBroadcastStoreSetBinding {
        return PhoneBroadcastStoreSetBinding.inflate(layoutInflater)
    }
}
