/*
 * Shows a refund result screen. start puts an optional message into the intent under errorMessage,
 * and initView reads it back into the reason text and sets the back button to close the screen.
 */
package com.fenleto.jcmsht.tabmain.transactionrecords

import android.content.Context
import android.content.Intent
import app.ui.binding.TransactionRecordBackResultBinding
import com.fenleto.jcmsht.common.base.MyBaseVBActivity

/**
 *退款结果
 */
class TransactionRecordBackResultActivity : MyBaseVBActivity<TransactionRecordBackResultBinding>() {

    companion object {
        fun start(context: Context, message:String?  ) {
            val intent = Intent()
            intent.putExtra("errorMessage", message)
            intent.setClass(context, TransactionRecordBackResultActivity::class.java)
            context.startActivity(intent)
        }
    }

    override  fun inflateBinding(): TransactionRecordBackResultBinding {
        return TransactionRecordBackResultBinding.inflate(layoutInflater)
    }
    override  fun initView() {
        setTitleText("退款结果")
        // A null or missing message shows as empty text.
        mBinding.reason.text = intent.getStringExtra("errorMessage")  ?: ""
        mBinding.backButton.setOnClickListener {
            finish()
        }
    }
}
