/*
 * Lists the merchant's quota entries. initView sets the adapter on the RecyclerView and then
 * requests the list for the stored "business_id", so onNext can fill the adapter directly. An
 * empty result shows the empty layout instead of a blank list.
 */
package com.fenleto.jcmsht.tabmain.merchantInformation

import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyCardList
import com.fenleto.jcmsht.tabmain.merchantInformation.model.LimitJcmBean
import app.ui.binding.MerchantQuotaBinding
import app.merchant.adapter.MerchantQuotaAdapter
import app.util.Preferences

class MerchantQuotaActivity : MyBaseVBActivity<MerchantQuotaBinding>() {
    /**
     * Lazy, so initView and onNext work on the same adapter instance.
     */
    private val adapter by lazy { MerchantQuotaAdapter() }

    private fun loadQuotaList() {

        val business_id = Preferences.getString("business_id")
        RequestClient.getInstance().limitList(
            BodyCardList(
                business_id
            )
        ).subscribe(object : ProgressSubscriber<MutableList<LimitJcmBean>>(mActivity, true) {
            override fun onNext(t: MutableList<LimitJcmBean>) {
               // An empty response leaves the adapter unchanged instead of clearing it.
               if (t.isNotEmpty()) adapter.setList(t)
                // Checked after the set: for example, a first load of 0 items shows empty_layout,
                // and 3 items show the list.
                if(adapter.data.size==0)adapter.setEmptyView(R.layout.empty_layout)
            }

        })
    }

    override fun initView() {
        setTitleText("商户额度")
        mBinding.recyclerView.adapter=adapter
        loadQuotaList()
    }

    override fun createBinding(): MerchantQuotaBinding {
        return MerchantQuotaBinding.inflate(layoutInflater)
    }
}
