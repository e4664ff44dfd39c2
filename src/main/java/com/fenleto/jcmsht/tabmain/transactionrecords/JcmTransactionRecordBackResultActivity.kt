package com.fenleto.jcmsht.tabmain.transactionrecords

import android.content.Context
import android.content.Intent
import app.main.core.databinding.ActivityTransactionRecordBackResultBinding
import com.fenleto.jcmsht.common.base.MyBaseVBActivity

/**
 * 退款结果页面
 */
class JcmTransactionRecordBackResultActivity : MyBaseVBActivity<ActivityTransactionRecordBackResultBinding>() {
    companion object {
        /**
         * The message is passed in as the "errorMessage" extra and read back in initViews; a null
         * value shows an empty reason instead of failing.
         */
        fun start(context: Context, errorMessage: String?) {
            val intent = Intent().apply {
                putExtra("errorMessage", errorMessage)
                setClass(context, JcmTransactionRecordBackResultActivity::class.java)
            }
            context.startActivity(intent)
        }
    }
    override fun createBinding(): ActivityTransactionRecordBackResultBinding {
        return ActivityTransactionRecordBackResultBinding.inflate(layoutInflater)
    }
    override fun initViews() {
        setToolbarTitle("退款结果")
        // A missing extra shows an empty reason rather than the text "null".
        mBinding.tvReason.text = intent.getStringExtra("errorMessage") ?: ""
        mBinding.backButton.setOnClickListener {
            finish()
        }
    }
}
