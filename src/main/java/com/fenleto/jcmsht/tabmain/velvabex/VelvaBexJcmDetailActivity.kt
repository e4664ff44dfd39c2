package com.fenleto.jcmsht.tabmain.velvabex

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import app.core.ui.binding.ActivityReceiptQueryDetailBinding
import com.fenleto.jcmsht.ApplicationContext
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyReceipPaytDetail
import com.fenleto.jcmsht.tabmain.velvabex.model.VelvaBexDetailBean

class VelvaBexJcmDetailActivity : MyBaseVBActivity<ActivityReceiptQueryDetailBinding>() {

override fun initViews() {
    setTitleText("到账详情")
    loadDetail()
}

@SuppressLint("SetTextI18n")
private fun loadDetail() {
    // Throws if started without an "id" extra; start passes a nullable id, so a null id reaches
    // this line.
    RequestClient.getInstance().selectTradeD0Detail(BodyReceipPaytDetail(intent.getStringExtra("id")!!))
        .a(object : ProgressSubscriber<VelvaBexDetailBean>(vb){
            override fun onNext(t: VelvaBexDetailBean) {

                // The font is loaded from assets on every response, not cached.
                mBinding.tvReceiptMoney.typeface = Typeface.createFromAsset(ApplicationContext.getContext().assets, "fonts/oswald-Bold.ttf")
                mBinding.tvReceiptMoney.text = "￥" + t.transferMoneyAmountString
                // Missing fields show "--" instead of blank text; the amount has no such fallback
                // and would show "null".
                mBinding.tvReceiptTime.text = t.transferMoneyDate ?: "--"
                mBinding.tvReceiptStatue.text = t.transferMoneyStatusName ?: "--"
                mBinding.tvReceiptFee.text = t.feeAmtString ?: "--"
                mBinding.tvReceiptBank.text = t.accountBranchBank ?: "--"
                mBinding.tvReceiptAmount.text = t.accountNo ?: "--"

            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
}

override fun createBinding(): ActivityReceiptQueryDetailBinding {
    return ActivityReceiptQueryDetailBinding.inflate(layoutInflater)
}
companion object{

    /**
     * The id is sent as the "id" extra read by loadDetail.
     */
    fun start(context: Context, id: String?) {
        val intent = Intent()
        intent.putExtra("id", id)
        intent.setClass(context, VelvaBexJcmDetailActivity::class.java)
        context.startActivity(intent)
    }
}
}
