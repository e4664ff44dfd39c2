/*
 * Lists the devices logged in under the current user. initView attaches the adapter to the
 * recycler view and then calls initEquipList, which requests the list with the user id and this
 * device's Android id and fills the adapter from the result.
 */
package com.fenleto.jcmsht.tabmine.securitysetting

import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyEquipment
import com.fenleto.jcmsht.tabmine.securitysetting.model.EquipmentJcmBean
import app.core.AppData
import app.adapter.LoginDeviceAdapter
import app.ui.binding.DeviceLoginBinding
import app.util.DeviceUtils

class LoginDeviceActivity : MyBaseVBActivity<DeviceLoginBinding>() {


    /**
     * Built lazily, so the instance is created on first access in initView and reused for every
     * later update.
     */
    private val adapter: LoginDeviceAdapter by lazy {
        LoginDeviceAdapter()
    }

    override fun initView() {
        setTitleText("登录设备管理")
        mBinding.recyclerView.adapter = adapter

        // Runs after the adapter is attached, so results land in a list that is already on screen.
        initEquipList()
    }

    override fun createBinding(): DeviceLoginBinding {
        return DeviceLoginBinding.inflate(layoutInflater)
    }

    private fun initEquipList() {
        RequestClient.getInstance().getLogonEquipmentList(
            BodyEquipment(
                AppData.getInstance().user.userId,
                DeviceUtils.getAndroidId(mContext)
            )
        ).subscribe(object : ProgressSubscriber<List<EquipmentJcmBean>>(mContext) {

            override fun onNext(t: List<EquipmentJcmBean>) {
                adapter.setList(t)
                // An empty result, e.g. a list of size 0, still clears the list through setList
                // and then shows the empty layout.
                if (t.isEmpty()) adapter.setEmptyView(R.layout.empty_layout)// 绑定空布局
            }

        })
    }


}
