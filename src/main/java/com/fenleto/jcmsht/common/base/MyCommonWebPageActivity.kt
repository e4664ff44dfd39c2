package com.fenleto.jcmsht.common.base

import android.content.Context
import android.content.Intent
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.binding.CommonWebpageBinding

/**
 * 通用网页（协议、帮助中心等）
 */
class MyCommonWebPageActivity : MyBaseVBActivity<CommonWebpageBinding>() {

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_URL = "url"

        @JvmStatic
        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, MyCommonWebPageActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_URL, url)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithLink(context: Context, title: String, url: String) = start(context, title, url)
    }

    override fun createBinding(): CommonWebpageBinding = CommonWebpageBinding.inflate(layoutInflater)

    override fun initViews() {
        mBinding.navBar.titleText.text = intent.getStringExtra(EXTRA_TITLE)
        mBinding.navBar.closeImage.setOnClickListener { finish() }
        mBinding.webview.settings.javaScriptEnabled = true
        mBinding.webview.settings.domStorageEnabled = true
        mBinding.webview.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                // With an empty or missing title extra, the page's own title fills the bar;
                // HomeFragment passes "" for the help center.
                if (intent.getStringExtra(EXTRA_TITLE).isNullOrEmpty()) {
                    mBinding.navBar.titleText.text = title
                }
            }
        }
        // A plain WebViewClient keeps tapped links inside this view rather than opening a browser.
        mBinding.webview.webViewClient = WebViewClient()
        mBinding.webview.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

}
