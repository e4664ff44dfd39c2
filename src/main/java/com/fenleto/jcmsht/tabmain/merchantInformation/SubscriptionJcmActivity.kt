/*
 * Shows the signing fee list for the stored business: initViews attaches the adapter and calls
 * loadFeeList, which requests fees by the "business_id" preference and fills the list, or shows an
 * empty layout when nothing is listed.
 */
package com.fenleto.jcmsht.tabmain.merchantInformation

import app.adapter.SubscriptionAdapter
import app.ui.binding.ActivitySubscriptionBinding
import app.util.Preferences
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyCardList
import com.fenleto.jcmsht.tabmain.merchantInformation.model.FeeListJcmBean

class SubscriptionJcmActivity : MyBaseVBActivity<ActivitySubscriptionBinding>() {

    private val adapterLazy = lazy { SubscriptionAdapter() }
    override fun createBinding()= ActivitySubscriptionBinding.inflate(layoutInflater)

    override fun initViews() {
        setPageTitle("签约信息")
        binding.recyclerView.adapter = adapter

        loadFeeList()
    }

    /**
     * 付费信息详情列表
     */
    private fun loadFeeList() {
        RequestClient.getInstance()
            .feeList(BodyCardList(Preferences.getString("business_id")))
            .subscribe(object :ProgressSubscriber<List<FeeListJcmBean>>(mActivity,true){
                override fun onNext(t: List<FeeListJcmBean>) {
                    // An empty response keeps any earlier rows instead of clearing them.
                    if (t.isNotEmpty()){
                        adapter.setList(t)
                    }
                    // Checks the adapter, not the response, so the empty layout appears only when
                    // no rows are held.
                    if (adapter.data.size==0){
                        adapter.setEmptyView(R.layout.empty_layout)
                    }

                }

            })
    }
    /**
     * Delegates to adapterLazy, so the adapter is built on first use in initViews.
     */
    private val adapter: SubscriptionAdapter by adapterLazy
}
