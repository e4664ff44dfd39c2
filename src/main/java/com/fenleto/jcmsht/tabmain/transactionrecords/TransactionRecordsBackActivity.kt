/*
 * Shows the refund screen for one transaction, which Launcher.start passes in as the "recordBack"
 * extra. initViews fills the labels from that record, and the button opens a confirmation dialog
 * whose confirm action calls refund. refund sends the record's out trade number and total amount.
 * On success and on failure it posts ACTION_REFRESH_REFUND through EventBus so subscribers can
 * reload, then finishes. On failure it also opens the result page with the error message.
 */
package com.fenleto.jcmsht.tabmain.transactionrecords

import android.content.Context
import android.content.Intent
import app.core.ActionNames
import app.ui.binding.TransactionRecordsBackBinding
import app.util.ConfirmDialog
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyRefund
import com.fenleto.jcmsht.common.model.EventMessage
import com.fenleto.jcmsht.tabmain.transactionrecords.model.TransationDetailBean
import org.greenrobot.eventbus.EventBus

class TransactionRecordsBackActivity : MyBaseVBActivity<TransactionRecordsBackBinding>() {

    private var recordBack: TransationDetailBean? = null

    override fun createBinding(): TransactionRecordsBackBinding {
        return TransactionRecordsBackBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        setTitle("退款")

        // Casting a missing or null extra to the non-null type throws, so this screen needs a
        // non-null record.
        recordBack = intent.getSerializableExtra("recordBack") as TransationDetailBean

        mBinding.tvRecordCode.text = recordBack!!.logNo ?: ""
        mBinding.tvRecordName.text = recordBack!!.merchantName ?: ""
        // The store label also shows merchantName.
        mBinding.tvRecordStore.text =  recordBack!!.merchantName ?: ""
        mBinding.tvRecordBankMoney.text = "${recordBack!!.totalAmount ?: ""}元"
        // The refund amount shown is the full total, and the same total is what refund sends.
        mBinding.tvRecordBackAmount.text = "${recordBack!!.totalAmount ?: ""}元"

        mBinding.stvBack.setOnClickListener {
            ConfirmDialog(this).show("温馨提示", "是否确定将该订单退款？", "确定", "取消", object : ConfirmDialog.ConfirmCallback {
                override fun onConfirm() {
                    refund()
                }
            })
        }
    }

    private fun refund() {
        RequestClient.getInstance()
            .transactionRefund(BodyRefund(recordBack?.outTradeNo!!, recordBack?.totalAmount!!))
            .subscribe(object : ProgressSubscriber<Any>(mActivity, true) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The list is refreshed and the failure reason is shown on the result page
                    EventBus.getDefault().post(EventMessage(ActionNames.ACTION_REFRESH_REFUND, ""))
                   JcmTransactionRecordBackResultActivity.start(this@TransactionRecordsBackActivity,e.message)
                    // The screen finishes only after the result page has been started, so the user
                    // lands on the failure result.
                    finish()
                }
                override fun onNext(t: Any) {
                    EventBus.getDefault().post(EventMessage(ActionNames.ACTION_REFRESH_REFUND, ""))
                   finish()
                }
            })
    }

    companion object Launcher {
        /**
         * recordBack is nullable here, but passing null makes initViews throw.
         */
        fun start(context: Context, recordBack: TransationDetailBean?) {
            val intent = Intent().apply {
                putExtra("recordBack", recordBack)
                setClass(context, TransactionRecordsBackActivity::class.java)
            }
            context.startActivity(intent)
        }
    }
}
