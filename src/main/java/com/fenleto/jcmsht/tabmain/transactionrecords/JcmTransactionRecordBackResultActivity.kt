/*
 * Shows the result of a refund attempt: start puts an optional error message into the intent,
 * initViews reads it back under the same key and displays it, and the back button simply finishes
 * the screen.
 */
package com.fenleto.jcmsht.tabmain.transactionrecords

import android.content.Context
import android.content.Intent
import app.ui.binding.TransactionRecordBackResultBinding
import com.fenleto.jcmsht.common.base.MyBaseVBActivity

/**
 * 退款结果页面
 */
class JcmTransactionRecordBackResultActivity : MyBaseVBActivity<TransactionRecordBackResultBinding>() {
    companion object {
        /**
         * A null message is stored as is and later shown as empty text, so callers can pass null
         * when there is no reason to display.
         */
        fun start(context: Context, errorMessage: String?) {
            val intent = Intent().apply {
                putExtra("errorMessage", errorMessage)
                setClass(context, JcmTransactionRecordBackResultActivity::class.java)
            }
            context.startActivity(intent)
        }
    }
    override fun createBinding(): TransactionRecordBackResultBinding {
        return TransactionRecordBackResultBinding.inflate(layoutInflater)
    }
    override fun initViews() {
        setToolbarTitle("退款结果")
        mBinding.reason.text = intent.getStringExtra("errorMessage") ?: ""
        mBinding.backButton.setOnClickListener {
            finish()
        }
    }
}
