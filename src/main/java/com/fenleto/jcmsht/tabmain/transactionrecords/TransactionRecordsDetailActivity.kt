/*
 * Shows one transaction's details, fetched by the id that start puts in the intent. initView
 * registers with EventBus, loads the detail with a progress indicator and sets the refund button
 * to open the refund screen with the last loaded record, and onDestroy unregisters. A
 * REFRESH_TRANSACTION_DETAIL event reloads without the indicator. Each load's onNext rewrites
 * every field, colours the amount by trade state and decides whether refund is offered.
 */
package com.fenleto.jcmsht.tabmain.transactionrecords

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import app.core.ActionNames
import app.ui.binding.TransactionRecordsDetailBinding
import app.util.StatusBarUtils
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyReceiptDetail
import com.fenleto.jcmsht.common.model.EventMessage
import com.fenleto.jcmsht.tabmain.transactionrecords.model.TransationDetailBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *交易记录详情
 */
class TransactionRecordsDetailActivity : MyBaseVBActivity<TransactionRecordsDetailBinding>() {
    companion object {
        fun start(context: Context  ,id:String) {
            val intent = Intent()
            intent.putExtra("id", id)
            intent.setClass(context, TransactionRecordsDetailActivity::class.java)
            context.startActivity(intent)
        }
    }
    override  fun inflateBinding(): TransactionRecordsDetailBinding {
        return TransactionRecordsDetailBinding.inflate(layoutInflater)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Unregisters what initView registered, so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventMessage) {
        if(message.type== ActionNames.REFRESH_TRANSACTION_DETAIL) {    //退款刷新
            // Reloads without a progress indicator, reading the same id from the launching intent.
            loadDetail(intent.getStringExtra("id"),false)
        }
    }
    override  fun initView() {
        setTitleText("交易详情")
        EventBus.getDefault().register(this)
        StatusBarUtils.setColor(mActivity, ContextCompat.getColor(this,R.color.white))
        loadDetail(intent.getStringExtra("id"),true)
        mBinding.recordBackButton.setOnClickListener {
            // Passes the most recently loaded record, which is null until a load has succeeded.
            TransactionRecordsBackActivity.start(this,transationDetailBean )
        }
    }
    /**
     * Set by each successful load and read by the refund button.
     */
    private var transationDetailBean: TransationDetailBean? = null
    @SuppressLint("SuspiciousIndentation")
    private  fun  loadDetail( id: String?,showProgress:Boolean){
        // The id comes from the intent extra, and the !! throws if it is missing.
        val bodyReceiptDetail = BodyReceiptDetail(id!!)
        RequestClient.getInstance().getQueryTransactionDetail(bodyReceiptDetail).subscribe(object : ProgressSubscriber<TransationDetailBean>(mActivity,showProgress) {
            override fun onNext(t: TransationDetailBean) {
                transationDetailBean = t
                mBinding.transactionStatus.text =  t.tradeStateName ?: "--"
                mBinding.transactionTime.text = t.tradeTime ?: "--"
                mBinding.transactionPay.text =  t.tradeTypeName ?: "--"
                mBinding.transactionStore.text =  t.merchantName ?: "--"
                mBinding.transactionNum.text =  t.logNo ?: "--"
                // A rate such as 0.38 shows as 0.38%, while a null or empty rate shows --.
                if (t.feeRate.isNullOrEmpty()){
                    mBinding.transactionFee.text ="--"
                }else{
                    mBinding.transactionFee.text = t.feeRate +"%"
                }
                // Amounts keep the unit suffix even when missing, giving --元.
                mBinding.transactionHandFee.text =  (t.feeAmount ?: "--") + "元"
                mBinding.transactionRealMoney.text =  (t.settleAmount ?: "--") + "元"
                mBinding.transactionOrderNum.text = t.outTradeNo ?: "--"
                // The headline amount falls back to 0 rather than --.
                mBinding.price.text = t.totalAmount ?: "0"
                // Trade state 2 greys the amount and shows lineView. State 11 relabels it as a
                // refund amount with a minus sign, also grey. Any other state is blue with
                // lineView hidden.
                if (t.tradeState=="2"){
                    mBinding.text.setTextColor(resources.getColor(R.color.text_ys_gray))
                    mBinding.price.setTextColor(resources.getColor(R.color.text_ys_gray))
                    mBinding.lineView.visibility = View.VISIBLE
                }else if (t.tradeState=="11"){
                    mBinding.description.text = "退款金额(元)"
                    mBinding.text.text = "-"
                    mBinding.text.setTextColor(resources.getColor(R.color.text_ys_gray))
                    mBinding.price.setTextColor(resources.getColor(R.color.text_ys_gray))
                }else{
                    mBinding.text.setTextColor(resources.getColor(R.color.text_ys_blue))
                    mBinding.price.setTextColor(resources.getColor(R.color.text_ys_blue))
                    mBinding.lineView.visibility = View.GONE
                }

                // The refund button shows only when tradeState is 1 and isRefund is 0. Every other
                // combination, including nulls, hides it.
                if (t.tradeState=="1"&&t.isRefund =="0"){
                    mBinding.recordBackButton.visibility = View.VISIBLE
                }else{
                    mBinding.recordBackButton.visibility = View.GONE
                }
            }
        })
    }
}
