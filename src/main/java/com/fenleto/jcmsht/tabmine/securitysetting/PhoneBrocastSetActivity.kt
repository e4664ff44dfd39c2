/*
 * Lets the user turn spoken payment notifications on or off, choose which of two trade types is
 * announced, and open the per-store setting. Three fields hold the current state. loadUserConfig
 * fills them from the server at start. Each click handler then changes one field, updates the
 * views and sends both voiceFlag and voiceType through updateVoiceConfig. Every request therefore
 * carries the full current pair, not just the value that changed.
 */
package com.fenleto.jcmsht.tabmine.securitysetting

import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import app.util.Preferences
import app.ui.binding.PhoneBroadcastSetBinding
import app.util.showDefaultToastText
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyUpdateConfig
import com.fenleto.jcmsht.tabmine.securitysetting.model.PhoneBrocastSetJcmBean

class PhoneBrocastSetActivity :
    MyBaseVBActivity<PhoneBroadcastSetBinding>() {

    /**
     * Tracks whether notifications are on. A toggle pairs true with voiceFlag "1", and after
     * loading it is true for any flag other than "0".
     */
    private var voiceOpen=false
    private var voiceFlag=""
    private var voiceType=""

    override fun initViews() {
        setTitleText("手机播报设置")
        with(mBinding) {
            srlStore.setOnClickListener {
                // The store screen needs a merchant id stored in Preferences. If it is null or
                // empty, a toast is shown and the screen is not opened.
                val business_id = Preferences.getString("business_id")
                if (business_id.isNullOrEmpty()) {
                    showDefaultToastText("请先完成开通收款，认证商户！")
                    return@setOnClickListener
                }
                launchActivity(PhoneBrocastStoreSetActivity::class.java)
            }
            noticeSwitch.setOnClickListener {
                // Flips the state, shows or hides the type options to match, and sends the new
                // flag. voiceType is sent unchanged, and it is still empty if nothing has been
                // loaded or picked yet.
                if (voiceOpen) {
                    llOpen.visibility = View.GONE
                    voiceFlag = "0"
                    voiceOpen = false
                } else {
                    llOpen.visibility = View.VISIBLE
                    voiceFlag = "1"
                    voiceOpen = true
                }
                updateVoiceConfig(voiceFlag, voiceType)
            }
            // The two check images act as a radio pair. Picking one selects it and clears the
            // other, then sends type 2 here or type 1 below, together with the current flag.
            cbSuccess.setOnClickListener {
                cbSuccess.setImageResource(R.drawable.check_selecter)
                cbNotice.setImageResource(R.drawable.check_normal)
                voiceType = "2"
                updateVoiceConfig(voiceFlag, voiceType)
            }

            cbNotice.setOnClickListener {
                cbSuccess.setImageResource(R.drawable.check_normal)
                cbNotice.setImageResource(R.drawable.check_selecter)
                voiceType = "1"
                updateVoiceConfig(voiceFlag, voiceType)
            }


        }
        loadUserConfig()

    }

    private fun loadUserConfig() {
        RequestClient.getInstance().userConfigInfo().subscribe(object :
            ProgressSubscriber<PhoneBrocastSetJcmBean>(mContext) {
            override fun onNext(t: PhoneBrocastSetJcmBean) {
                // Only "0" counts as off. For example, a loaded flag of "1" or "2" sets voiceOpen
                // to true and shows the options.
                if (t.voiceNotifyFlag != "0") voiceOpen = true else voiceOpen =false
                if(voiceOpen){
                    findViewById<Switch>(R.id.sw).isChecked = true
                    findViewById<LinearLayout>(R.id.llOpen).visibility = View.VISIBLE
                }else {
                    findViewById<Switch>(R.id.sw).isChecked = false
                    findViewById<LinearLayout>(R.id.llOpen).visibility = View.GONE
                }
                // The server's strings are kept exactly as received, so later updates send them
                // back unchanged. Both must be non-null, because !! throws otherwise.
                voiceFlag = t.voiceNotifyFlag!!
                voiceType = t.voiceTradeType!!
                // A type other than "1" or "2" leaves both check images as the layout set them.
                if (t.voiceTradeType == "2") {
                    mBinding.cbSuccess.setImageResource(R.drawable.check_selecter)
                    mBinding.cbNotice.setImageResource(R.drawable.check_normal)
                } else if (t.voiceTradeType == "1") {
                    mBinding.cbSuccess.setImageResource(R.drawable.check_normal)
                    mBinding.cbNotice.setImageResource(R.drawable.check_selecter)
                }
            }
        })

    }

    private fun updateVoiceConfig(voiceNotifyFlag: String, voiceTradeType: String) {
        RequestClient.getInstance()
            .updateConfig(
                BodyUpdateConfig(
                    Preferences.getString("business_id"),
                    voiceNotifyFlag,
                    voiceTradeType
                )
            )
            .subscribe(object : ProgressSubscriber<Any>(mContext,false) {
                // The response is ignored; the request matters only for what it changes on the
                // server.
                override fun onNext(t: Any) {
                }
            })
    }


    override fun createBinding(): PhoneBroadcastSetBinding {
        return PhoneBroadcastSetBinding.inflate(layoutInflater)
    }
}
