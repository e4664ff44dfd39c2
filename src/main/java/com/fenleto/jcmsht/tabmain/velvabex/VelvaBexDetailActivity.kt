/*
 * Shows the details of one transfer record fetched by id. start puts the id into the intent
 * extras. initView sets the title and calls loadDetail at once, which requests the record and
 * fills the views when the response arrives.
 */
package com.fenleto.jcmsht.tabmain.velvabex

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import com.fenleto.jcmsht.ApplicationContext
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyReceipPaytDetail
import com.fenleto.jcmsht.tabmain.velvabex.model.VelvaBexDetailBean
import app.ui.binding.VelvaBexDetailBinding

class VelvaBexDetailActivity : MyBaseVBActivity<VelvaBexDetailBinding>() {

    companion object VelvaBexDetailLauncher {
        /**
         * The id must be non-null, because loadDetail reads it with !! and throws if it is
         * missing.
         */
        fun start(context: Context, id: String?) {
            val intent = Intent()
            intent.putExtra("id", id)
            intent.setClass(context, VelvaBexDetailActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(): VelvaBexDetailBinding {
        return VelvaBexDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setHeaderTitle("到账详情")
        loadDetail()
    }

    private fun loadDetail() {
        RequestClient.getInstance().selectTradeD0Detail(BodyReceipPaytDetail(intent.getStringExtra("id")!!))
            .subscribe(object : ProgressSubscriber<VelvaBexDetailBean>(mActivity) {
                override fun onNext(bean: VelvaBexDetailBean) {
                    // The font is loaded from the app assets on every response; createFromAsset
                    // throws if the asset path does not exist.
                    binding.moneyText.typeface = Typeface.createFromAsset(ApplicationContext.getContext().assets, "fonts/oswald-Bold.ttf")
                    // Prefixes the fullwidth yen sign to the amount string, so "12.50" displays as
                    // "￥12.50".
                    binding.moneyText.text = "\uffe5${bean.transferMoneyAmountString}"
                    // Each nullable field falls back to "--", so an absent value still shows a
                    // placeholder.
                    binding.timeText.text = bean.transferMoneyDate ?: "--"
                    binding.statusText.text = bean.transferMoneyStatusName ?: "--"
                    binding.feeText.text = bean.feeAmtString ?: "--"
                    binding.bankText.text = bean.accountBranchBank ?: "--"
                    binding.amountText.text = bean.accountNo ?: "--"
                }

                // Only hands the error on to ProgressSubscriber's own handling.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

}
