/*
 * Shows the outcome of a payment collection from the tradeState passed in the launching Intent,
 * and lets the user ask the server for the current state again. start() stores tradeState,
 * outTradeNo and errorMsg as extras. initViews() reads them to set the status text, message and
 * image, and shows the query button unless the state is "1", "2" or "3". queryTransactionDetail()
 * looks the trade up by outTradeNo and applies the same rules to the returned state, so the button
 * stays visible until one of those three states comes back.
 */
package com.fenleto.jcmsht.tabmain.terminalbind

import android.content.Context
import android.content.Intent
import android.view.View
import app.ui.binding.ActivityAmountResultBinding
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyReceiptDetail
import com.fenleto.jcmsht.tabmain.transactionrecords.model.TransationDetailBean

class AmountResultMoneyActivity : MyBaseVBActivity<ActivityAmountResultBinding>() {

    override fun createBinding(): ActivityAmountResultBinding {
        return ActivityAmountResultBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        setTitleText("交易结果")
        // Only "1" takes the first branch; "2", "3", null and any other value fall to the else
        // branch, whose message is the errorMsg extra and is null when start() was called without
        // it.
        if (intent.getStringExtra("tradeState") == "1"){
            mBinding.errorStatueText.text = "收款成功"
            mBinding.errorMsgText.text = "交易成功"
            mBinding.statusImage.setImageResource(R.mipmap.icon_pay_success_jcm)
        }else{
            mBinding.errorStatueText.text = "收款失败"
            mBinding.errorMsgText.text = intent.getStringExtra("errorMsg")
            mBinding.statusImage.setImageResource(R.mipmap.icon_back_cancel_jcm)
        }
        // Example: "2" gets the else-branch texts with the query button hidden, while "0" or a
        // null state gets the same texts with the button visible.
        when(intent.getStringExtra("tradeState")) {
            "1", "2", "3" -> mBinding.queryButton.visibility = View.GONE
            else -> mBinding.queryButton.visibility = View.VISIBLE
        }
        mBinding.sureButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        mBinding.queryButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                queryTransactionDetail()
            }
        })
    }
    private fun queryTransactionDetail(){
        // The detail lookup uses outTradeNo only, with id sent empty; outTradeNo may be null
        // when start() was called without it.
        RequestClient.getInstance().getQueryTransactionDetail(BodyReceiptDetail(id = "",outTradeNo = intent.getStringExtra("outTradeNo"))).subscribe(object : ProgressSubscriber<TransationDetailBean>(mContext,true){
            // Mirrors initViews(), but the failure message comes from tradeStateName, shown as an
            // empty string when null, instead of the errorMsg extra.
            override fun onNext(t: TransationDetailBean) {
                if (t.tradeState == "1") {
                    mBinding.errorStatueText.text = "收款成功"
                    mBinding.errorMsgText.text = "交易成功"
                    mBinding.statusImage.setImageResource(R.mipmap.icon_pay_success_jcm)
                }else {
                    mBinding.errorStatueText.text = "收款失败"
                    mBinding.errorMsgText.text = t.tradeStateName ?: ""
                    mBinding.statusImage.setImageResource(R.mipmap.icon_back_cancel_jcm)
                }
                when(t.tradeState) {
                    "1", "2", "3" -> mBinding.queryButton.visibility = View.GONE
                    else -> mBinding.queryButton.visibility = View.VISIBLE
                }
            }
        })
    }

    companion object{
        /**
         * A null tradeState is still written as an extra and leads to the failure view with the
         * query button shown.
         */
        fun start(context: Context,tradeState:String?,outTradeNo:String? = null,errorMsg:String? = null){
            Intent().apply {
                putExtra("tradeState",tradeState)
                putExtra("outTradeNo",outTradeNo)
                putExtra("errorMsg",errorMsg)
                setClass(context, AmountResultMoneyActivity::class.java)
                context.startActivity(this)
            }
        }
    }
}
