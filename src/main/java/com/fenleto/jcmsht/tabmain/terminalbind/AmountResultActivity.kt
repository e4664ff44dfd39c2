/*
 * Shows the outcome of a payment collection and lets the user query the server again to refresh
 * it. start puts the trade state, out trade number and error message into intent extras. initView
 * reads them to set the status text, the icon and whether the query button shows.
 * loadTransactionDetail sends the stored out trade number to the server and applies the same
 * display rules to the returned detail, so both paths must be kept in step when the rules change.
 */
package com.fenleto.jcmsht.tabmain.terminalbind

import android.content.Context
import android.content.Intent
import android.view.View
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyReceiptDetail
import com.fenleto.jcmsht.tabmain.transactionrecords.model.TransationDetailBean
import app.ui.binding.ActivityAmountResultBinding

class AmountResultActivity : MyBaseVBActivity<ActivityAmountResultBinding>() {

    companion object AmountResultLauncher {
        /**
         * Any argument may be null; the extra keys must match the ones read back in initView and
         * loadTransactionDetail.
         */
        fun start(context: Context, tradeState: String?, outTradeNo: String?, errorMsg: String?) {
            val intent = Intent()
            intent.putExtra("tradeState", tradeState)
            intent.putExtra("outTradeNo", outTradeNo)
            intent.putExtra("errorMsg", errorMsg)
            intent.setClass(context, AmountResultActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(): ActivityAmountResultBinding {
        return ActivityAmountResultBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setHeaderTitle("交易结果")
        // Only an exact "1" counts as success; null or any other state, such as "2", takes the
        // failure branch and shows the passed error message.
        if (intent.getStringExtra("tradeState")=="1"){
            binding.errorStatueText.text = "收款成功"
            binding.errorMsgText.text="交易成功"
            binding.statusImage.setImageResource(R.mipmap.icon_pay_success)
        }else{
            binding.errorStatueText.text = "收款失败"
            binding.errorMsgText.text=intent.getStringExtra("errorMsg")
            binding.statusImage.setImageResource(R.mipmap.icon_back_cancel)
        }
        // The query button is hidden for trade states 1, 2 and 3
        when(intent.getStringExtra("tradeState")){
            "1","2","3"->{
                binding.queryButton.visibility=View.GONE
            }
            else->{
                // Any other state, including null when the extra is missing, keeps the button so
                // the user can ask the server for the current result.
                binding.queryButton.visibility=View.VISIBLE
            }
        }
        // Closes the screen without returning any result to the caller.
        binding.sureButton.setOnClickListener {
            finish()
        }
        binding.queryButton.setOnClickListener {
            loadTransactionDetail()
        }
    }

    private fun loadTransactionDetail() {
        // Looks up the trade by the out trade number carried in the launching intent, not by
        // anything shown on screen.
        RequestClient.getInstance().getQueryTransactionDetail(BodyReceiptDetail("",intent.getStringExtra("outTradeNo")))
            .subscribe(object : ProgressSubscriber<TransationDetailBean>(mActivity, true) {
                override fun onNext(detail: TransationDetailBean) {
                    // Same rules as initView, except the failure message comes from
                    // tradeStateName, falling back to an empty string when it is null.
                    if (detail.tradeState=="1"){
                        binding.errorStatueText.text = "收款成功"
                        binding.errorMsgText.text="交易成功"
                        binding.statusImage.setImageResource(R.mipmap.icon_pay_success)
                    }else{
                        binding.errorStatueText.text = "收款失败"
                        binding.errorMsgText.text=detail.tradeStateName ?: ""
                        binding.statusImage.setImageResource(R.mipmap.icon_back_cancel)
                    }
                    // For example, a returned state of "2" shows the failure text and hides the
                    // query button, so no further query can be made from this screen.
                    when(detail.tradeState){
                        "1","2","3"->{
                            binding.queryButton.visibility=View.GONE
                        }
                        else->{
                            binding.queryButton.visibility=View.VISIBLE
                        }
                    }
                }
            })
    }

}
