/*
 * Loads one transaction's detail by id and renders it, choosing colours, labels and button
 * visibility from the returned state fields. initViews registers with EventBus and runs the first
 * load with a progress indicator; a refund-refresh event reloads the same id silently, and
 * onDestroy unregisters. Each load caches the result in transactionDetail, which the refund and
 * purchase-order buttons read at click time.
 */
package com.fenleto.jcmsht.tabmain.transactionrecords

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.core.ActionNames
import app.util.Preferences
import app.ui.binding.TransactionRecordsDetailBinding
import app.util.StatusBarUtils
import app.util.showToastWithContext
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.base.MyTransationWebPageJcmActivity
import com.fenleto.jcmsht.common.model.BodyPurchaseOrder
import com.fenleto.jcmsht.common.model.BodyReceiptDetail
import com.fenleto.jcmsht.common.model.EventMessage
import com.fenleto.jcmsht.tabmain.transactionrecords.model.TransationDetailBean
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JcmTransactionRecordsDetailActivity : MyBaseVBActivity<TransactionRecordsDetailBinding>() {
    companion object {
        /**
         * The id goes under the "id" extra, which both initViews and onMessageEvent read back to
         * request the detail.
         */
        fun start(context: Context, id: String) {
            val intent = Intent().apply {
                putExtra("id", id)
                setClass(context, JcmTransactionRecordsDetailActivity::class.java)
            }
            context.startActivity(intent)
        }
    }
    override fun createBinding(): TransactionRecordsDetailBinding {
        return TransactionRecordsDetailBinding.inflate(layoutInflater)
    }
    /**
     * Null until the first load's onNext runs; it is replaced on every reload so the buttons act
     * on the latest data.
     */
    private var transactionDetail: TransationDetailBean? = null
    override fun initViews() {
        setToolbarTitle("交易详情")
        EventBus.getDefault().register(this)
        StatusBarUtils.setStatusBarColor(mActivity, ContextCompat.getColor(this, R.color.white))
        loadTransactionDetail(intent.getStringExtra("id"), true)
        mBinding.recordBackButton.setOnClickListener {
            TransactionRecordsBackActivity.Launcher.start(this, transactionDetail)
        }
        mBinding.recordOrderButton.setOnClickListener {
            // Sends the stored business id and the transaction's log number (empty if absent); a
            // non-empty response string is opened in a web page activity, and an empty one shows a
            // retry toast.
            RequestClient.getInstance().getPurchaseOrder(
                BodyPurchaseOrder(Preferences.getString("business_id"), transactionDetail!!.logNo ?: "")
            ).subscribe(object : ProgressSubscriber<String>(mActivity, true) {
                    override fun onNext(t: String) {
                        if (!TextUtils.isEmpty(t))
                            MyTransationWebPageJcmActivity.start(this@JcmTransactionRecordsDetailActivity, t)
                        else
                            showToastWithContext(this@JcmTransactionRecordsDetailActivity,"网络请求失败，请重试")
                    }
                }
            )
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventMessage) {
        // Only the refund-refresh action is handled and other event types are ignored; the reload
        // passes false so no loading indicator is shown.
        when (message.type) {
            ActionNames.ACTION_REFRESH_REFUND->{
                loadTransactionDetail(intent.getStringExtra("id"), false)
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    /**
     * isShowLoading is handed to ProgressSubscriber to control its loading display; the views and
     * transactionDetail are written only inside onNext.
     */
    private fun loadTransactionDetail(id: String?, isShowLoading: Boolean) {
        RequestClient.getInstance()
            .getQueryTransactionDetail(BodyReceiptDetail(id!!))
            .subscribe(object : ProgressSubscriber<TransationDetailBean>(mActivity,isShowLoading) {
                override fun onNext(t: TransationDetailBean) {
                    val data = t
                    transactionDetail = data
                    // Each nullable text field falls back to a double-dash placeholder, while the
                    // amount below falls back to "0".
                    mBinding.transactionStatus.text = (data.tradeStateName ?: "--")
                    mBinding.transactionTime.text = (data.tradeTime ?: "--")
                    mBinding.transactionPay.text = (data.tradeTypeName ?: "--")
                    mBinding.transactionStore.text = (data.merchantName ?: "--")
                    mBinding.transactionNum.text = (data.logNo ?: "--")
                    // Both null and empty rates show the placeholder; otherwise a rate such as
                    // 0.38 is displayed as 0.38%.
                    if (data.feeRate.isNullOrEmpty()) { //费率
                        mBinding.transactionFee.text = ("--")
                    }
                    else {
                        mBinding.transactionFee.text = data.feeRate + "%"
                    }
                    mBinding.transactionHandFee.text = "${data.feeAmount ?: "--"}元" //手续费
                    mBinding.transactionRealMoney.text = "${data.settleAmount ?: "--"}元" //实际到账金额
                    mBinding.transactionOrderNum.text = (data.outTradeNo ?: "--") //交易订单号
                    mBinding.price.text = (data.totalAmount ?: "0") //收款金额

                    // Trade state sets the amount styling. "2" turns it grey and shows lineView.
                    // "11" turns it grey, relabels the heading as the refund amount and puts a
                    // minus sign in front. Any other state shows it in blue with lineView hidden.
                    if (data.tradeState == "2") {
                        mBinding.text.setTextColor(resources.getColor(R.color.text_ys_gray))
                        mBinding.price.setTextColor(resources.getColor(R.color.text_ys_gray))

                        mBinding.lineView.visibility = View.VISIBLE
                    } else if (data.tradeState == "11") {
                        mBinding.description.text = "退款金额(元)"
                        mBinding.text.text = "-"
                        mBinding.text.setTextColor(resources.getColor(R.color.text_ys_gray))
                        mBinding.price.setTextColor(resources.getColor(R.color.text_ys_gray))
                    } else {
                        mBinding.text.setTextColor(resources.getColor(R.color.text_ys_blue))
                        mBinding.price.setTextColor(resources.getColor(R.color.text_ys_blue))

                        mBinding.lineView.visibility = View.GONE
                    }
                    // The refund button appears only when tradeState is "1" and isRefund is "0";
                    // on a reload after a refund event it is checked again against the fresh data.
                    if (data.tradeState == "1" && data.isRefund == "0")
                        mBinding.recordBackButton.visibility = View.VISIBLE
                    else
                        mBinding.recordBackButton.visibility = View.GONE
                    // Only salesSlipState "0" hides the purchase-order button; any other value,
                    // including null, shows it.
                    if (data.salesSlipState == "0") {
                        mBinding.recordOrderButton.visibility = View.GONE
                    }
                    else {
                        mBinding.recordOrderButton.visibility = View.VISIBLE
                    }
                }
            })
    }
}
