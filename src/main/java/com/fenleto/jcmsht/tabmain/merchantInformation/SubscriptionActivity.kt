/*
 * Shows the current merchant's fee list in a recycler view. initView attaches the lazily created
 * adapter and requests the list at once, using the business id read from Preferences under
 * "business_id". The subscriber then either fills the adapter or shows an empty layout.
 */
package com.fenleto.jcmsht.tabmain.merchantInformation

import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyCardList
import app.adapter.SubscriptionAdapter
import app.ui.binding.ActivitySubscriptionBinding
import com.fenleto.jcmsht.tabmain.merchantInformation.model.FeeListJcmBean
import app.util.Preferences

class SubscriptionActivity : MyBaseVBActivity<ActivitySubscriptionBinding>() {

    private val adapter : SubscriptionAdapter by lazy { SubscriptionAdapter() }

    override fun initView() {
        setTitle("签约信息")
        with(mBinding) {
            recyclerView.adapter = adapter
        }
        loadFeeList()
    }

    private fun loadFeeList() {
        RequestClient.getInstance().feeList(BodyCardList(Preferences.getString("business_id")))
            .subscribe(object : ProgressSubscriber<List<FeeListJcmBean>>(mActivity, true) {
                override fun onNext(t: List<FeeListJcmBean>) {
                    // A non-empty result replaces the adapter's rows. An empty result leaves any
                    // existing rows in place, so the empty view appears only when the adapter ends
                    // up holding nothing.
                    if (t.isNotEmpty()) {
                        adapter.setList(t)
                    }
                    if (adapter.data.size == 0) {
                        adapter.setEmptyView(R.layout.empty_layout)
                    }
                }
            })
    }

    override fun createBinding(): ActivitySubscriptionBinding {
        return ActivitySubscriptionBinding.inflate(layoutInflater)
    }
}
