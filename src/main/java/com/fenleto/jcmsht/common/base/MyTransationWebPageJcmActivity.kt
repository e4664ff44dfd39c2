package com.fenleto.jcmsht.common.base

import android.content.Context
import android.content.Intent
import android.webkit.WebViewClient
import app.ui.binding.TransformWebpageBinding

/**
 * 签购单网页
 */
class MyTransationWebPageJcmActivity : MyBaseVBActivity<TransformWebpageBinding>() {

    companion object {
        private const val EXTRA_URL = "url"

        @JvmStatic
        fun start(context: Context, url: String) {
            val intent = Intent(context, MyTransationWebPageJcmActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            context.startActivity(intent)
        }
    }

    override fun createBinding(): TransformWebpageBinding = TransformWebpageBinding.inflate(layoutInflater)

    override fun initViews() {
        mBinding.rlBack.setOnClickListener { finish() }
        mBinding.webview.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps tapped links in this view. No title comes with the intent,
        // and DOM storage is left at its default.
        mBinding.webview.webViewClient = WebViewClient()
        mBinding.webview.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

}
