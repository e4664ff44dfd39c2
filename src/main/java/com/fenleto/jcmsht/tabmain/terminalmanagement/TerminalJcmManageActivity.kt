/*
 * Shows the terminal list of the business whose id is stored under "business_id", fetched through
 * RequestClient into a TerminalAdapter. initViews wires up the list and starts the first load. It
 * sends item taps to the detail screen and the bind button to the bind screen. Later reloads
 * arrive as EventBus messages, and every load goes through loadDeviceList, which replaces the
 * adapter's data.
 */
package com.fenleto.jcmsht.tabmain.terminalmanagement

import app.core.ActionNames
import app.ui.binding.TerminalManageBinding
import terminal.adapter.TerminalAdapter
import app.util.Preferences
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyCardList
import com.fenleto.jcmsht.common.model.EventMessage
import com.fenleto.jcmsht.tabmain.terminalbind.JcmTerminalBindActivity
import com.fenleto.jcmsht.tabmain.terminalmanagement.model.DeviceTerminalListBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * "终端管理" 列表
 */
class TerminalJcmManageActivity :
    MyBaseVBActivity<TerminalManageBinding>() {
    private val adapter by lazy { TerminalAdapter() }


    override fun initViews() {
        initTitle("终端管理")
        // Registered before the first load so refresh events from other screens reach
        // onMessageEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this)
        mBinding.list.adapter = adapter
        loadDeviceList()
        adapter.setOnItemClickListener { adapter, _, i ->
            val t = adapter.data[i] as DeviceTerminalListBean
            JcmTerminalManageDetailActivity.start(
                this,
                t.businessId,
                t.businessName,
                t.deviceNum,
                t.bindTime,
                t.deviceType,
                t.deviceImg,
                t.deviceTypeCode,
                t.deviceAliasName
            )
        }
        mBinding.stvBindTerminal.setOnClickListener { openActivity(JcmTerminalBindActivity::class.java) }
    }

    override fun createBinding() = TerminalManageBinding.inflate(layoutInflater)

    private fun loadDeviceList() {
        // Falls back to an empty business id when none is stored.
        RequestClient.getInstance().deviceList(
            BodyCardList(
                Preferences.getString(
                    "business_id",
                    ""
                )
            )
        ).subscribe(object : ProgressSubscriber<List<DeviceTerminalListBean>>(mActivity, true) {
            override fun onNext(t: List<DeviceTerminalListBean>) {
                // Replaces rather than appends, so each refresh shows the fresh list without
                // duplicates.
                adapter.setNewData(t.toMutableList())
                if (t.isEmpty()) {
                    // Shown only when the response holds zero terminals.
                    adapter.setEmptyView(R.layout.empty_layout_terminal)
                }

            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventMessage) {
        // Either refresh action reloads the whole list; other types are ignored.
        if (message.type == ActionNames.ACTION_REFRESH_TERMINAL ||
            message.type==ActionNames.ACTION_REFRESH_TERMINAL_CLOSE) {
            loadDeviceList()
        }
    }
}
