/*
 * Shows the merchant's quota entries in a list filled by a single request made when the page
 * opens. The adapter is created lazily on first access and reused on every later access.
 */
package com.fenleto.jcmsht.tabmain.merchantInformation

import app.util.Preferences
import app.ui.binding.MerchantQuotaBinding
import app.merchant.adapter.MerchantQuotaAdapter
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyCardList
import com.fenleto.jcmsht.tabmain.merchantInformation.model.LimitJcmBean

/*
  description: 商户额度
 */
class MerchantJcmQuotaActivity : MyBaseVBActivity<MerchantQuotaBinding>() {

    //额度列表适配器
    private val adapterLazy by lazy { MerchantQuotaAdapter() }


    override fun initViews() {
        setPageTitle("商户额度")

        mBinding.recyclerView.adapter = adapterLazy

        loadQuotaList()
    }

    override fun createBinding() = MerchantQuotaBinding.inflate(layoutInflater)

    //额度列表
    private fun loadQuotaList() {
        RequestClient.getInstance().limitList(BodyCardList(Preferences.getString("business_id"))).subscribe(object : ProgressSubscriber<List<LimitJcmBean>>(mActivity, true) {

            override fun onNext(t: List<LimitJcmBean>) {
                if (t.isNotEmpty()) adapterLazy.setList(t)
                // An empty response skips setList, so the adapter keeps whatever data it held. The
                // empty layout appears only when that data is also empty, as on a freshly created
                // adapter.
                if (adapterLazy.data.size == 0) adapterLazy.setEmptyView(R.layout.empty_layout)
            }
        })
    }

}
