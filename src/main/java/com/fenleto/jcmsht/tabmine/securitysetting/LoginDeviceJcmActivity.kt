/*
 * Shows the devices the current user is logged in on. When the view is set up, the list is
 * requested from the server with the user id and this device's Android ID, and the result fills a
 * lazily built adapter that is attached to the recycler view.
 */
package com.fenleto.jcmsht.tabmine.securitysetting

import app.util.DeviceUtils
import app.core.AppData
import app.ui.binding.DeviceLoginBinding
import app.adapter.LoginDeviceAdapter
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyEquipment
import com.fenleto.jcmsht.tabmine.securitysetting.model.EquipmentJcmBean

class LoginDeviceJcmActivity :
    MyBaseVBActivity<DeviceLoginBinding>() {

    /**
     * Created on first access, which happens in initViews, so the recycler view and the request
     * callback share one instance.
     */
    private val adapter by lazy {
        LoginDeviceAdapter()
    }


    private fun loadEquipmentList() {

        RequestClient.getInstance()
            .getLogonEquipmentList(BodyEquipment(AppData.getInstance().user.userId, DeviceUtils.getAndroidId(mContext)))
            .subscribe(object :
                ProgressSubscriber<List<EquipmentJcmBean>>(mContext) {
                override fun onNext(t: List<EquipmentJcmBean>) {
                    adapter.setList(t)
                    // An empty result still replaces the list, then the empty layout is swapped in
                    // so the screen is not left blank.
                    if (t.isEmpty()) {
                        adapter.setEmptyView(R.layout.empty_layout)
                    }
                }
            })

    }

    override fun initViews() {
        setTitleText("登录设备管理")
        mBinding.recyclerView.adapter = adapter
        // Runs after the adapter is attached, so data arriving in onNext goes into a list that is
        // already on screen.
        loadEquipmentList()
    }

    override fun createBinding(): DeviceLoginBinding {
        return  DeviceLoginBinding.inflate(layoutInflater)
    }
}
