/*
 * Shows a device's broadcast bindings in a list and lets the user switch each one on or off. The
 * screen opens through start with a device number. initViews attaches the adapter, fetches the
 * list for that device and the stored business id, and wires each row's switch to a toggle
 * request. A successful toggle triggers a fresh fetch, so the rows show the server's state after
 * the change rather than a local edit.
 */
package com.fenleto.jcmsht.tabmain.terminalmanagement

import android.content.Context
import android.content.Intent
import app.ui.binding.BroadcastSetBinding
import terminal.adapter.BroadcastSetAdapter
import app.util.Preferences
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyBroadCastBind
import com.fenleto.jcmsht.common.model.BodyBroadCastSetCard
import com.fenleto.jcmsht.tabmain.terminalmanagement.model.JcmBrocastListBean

class JcmBroadCastSetActivity : MyBaseVBActivity<BroadcastSetBinding>() {
    companion object {
        /**
         * loadBindCodeList reads the device number back under the "deviceNum" key and uses an
         * empty string when it is missing.
         */
        fun start(context: Context, deviceNum: String, businessId: String) {
            val intent = Intent()
            intent.putExtra("businessId", businessId)
            intent.putExtra("deviceNum", deviceNum)
            intent.setClass(context, JcmBroadCastSetActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Lazy, so the adapter attached in initViews is the same one that every later reload refills.
     */
    private val adapter by lazy { BroadcastSetAdapter() }

    override fun initViews() {
        setTitleText("播报设置")
        val recyclerView = mBinding.recyclerView
        recyclerView.adapter = adapter
        loadBindCodeList()
        adapter.setOnSwitchClick(object : BroadcastSetAdapter.OnSwitchClickListener {
            override fun onSwitchClick(item: JcmBrocastListBean) {
                toggleBindCode(item)
            }
        })
    }

    private fun loadBindCodeList() {
        RequestClient.getInstance().voiceBindCodeList(
            BodyBroadCastSetCard(
                intent.getStringExtra("deviceNum") ?: "",
                Preferences.getString("business_id", ""),
            )
        ).subscribe(object : ProgressSubscriber<List<JcmBrocastListBean>>(mActivity, true) {
            override fun onNext(t: List<JcmBrocastListBean>) {
                // setNewData replaces all rows, so reloading after a toggle does not duplicate
                // entries.
                adapter.setNewData(t.toMutableList())
                if (t.isEmpty()) {
                    adapter.setEmptyView(R.layout.empty_layout_terminal)
                }
            }
        })
    }

    // Flips the state between "1" and "2", then reloads the list
    private fun toggleBindCode(item: JcmBrocastListBean) {
        // Any state other than "1", including null, becomes "1": for example, "1" becomes "2" and
        // "2" becomes "1".
        val newState = if (item.state == "1") "2" else "1"
        RequestClient.getInstance().voiceBindCode(
            BodyBroadCastBind(
                item.sourceNo ?: "",
                item.targetNo ?: "",
                newState,
                item.type ?: "",
                Preferences.getString("business_id", ""),
            )
        ).subscribe(object : ProgressSubscriber<Any>(mActivity, false) {

            override fun onNext(t: Any) {
                // Reloads only after the bind request succeeds.
                loadBindCodeList()
            }
        })
    }

    override fun createBinding() = BroadcastSetBinding.inflate(layoutInflater)
}
