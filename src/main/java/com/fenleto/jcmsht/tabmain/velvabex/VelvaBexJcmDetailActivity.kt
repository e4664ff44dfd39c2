/*
 * Shows the details of one trade whose id arrives in the intent extra "id", normally put there by
 * start. initViews sets the title and calls loadDetail, which fetches the record with
 * selectTradeD0Detail and fills the text views. Each nullable field that is null is shown as "--".
 */
package com.fenleto.jcmsht.tabmain.velvabex

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import app.ui.binding.VelvaBexDetailBinding
import com.fenleto.jcmsht.ApplicationContext
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyReceipPaytDetail
import com.fenleto.jcmsht.tabmain.velvabex.model.VelvaBexDetailBean

class VelvaBexJcmDetailActivity : MyBaseVBActivity<VelvaBexDetailBinding>() {

override fun initViews() {
    setTitleText("到账详情")
    loadDetail()
}

@SuppressLint("SetTextI18n")
private fun loadDetail() {
    // The "id" extra must be present, because !! throws a NullPointerException when it is missing.
    RequestClient.getInstance().selectTradeD0Detail(BodyReceipPaytDetail(intent.getStringExtra("id")!!))
        .subscribe(object : ProgressSubscriber<VelvaBexDetailBean>(mActivity){
            override fun onNext(t: VelvaBexDetailBean) {

                // The Oswald bold font is loaded from assets again on every successful response.
                mBinding.moneyText.typeface = Typeface.createFromAsset(ApplicationContext.getContext().assets, "fonts/oswald-Bold.ttf")
                mBinding.moneyText.text = "￥" + t.transferMoneyAmountString
                mBinding.timeText.text = t.transferMoneyDate ?: "--"
                mBinding.statusText.text = t.transferMoneyStatusName ?: "--"
                mBinding.feeText.text = t.feeAmtString ?: "--"
                mBinding.bankText.text = t.accountBranchBank ?: "--"
                mBinding.amountText.text = t.accountNo ?: "--"

            }

            // This only delegates to ProgressSubscriber, so a failure leaves the views unfilled.
            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
}

override fun createBinding(): VelvaBexDetailBinding {
    return VelvaBexDetailBinding.inflate(layoutInflater)
}
companion object{

    /**
     * The id is stored under "id", which loadDetail reads back with !!, so callers need to pass a
     * non-null value.
     */
    fun start(context: Context, id: String?) {
        val intent = Intent()
        intent.putExtra("id", id)
        intent.setClass(context, VelvaBexJcmDetailActivity::class.java)
        context.startActivity(intent)
    }
}
}
