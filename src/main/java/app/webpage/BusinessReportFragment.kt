/*
 * Shows a web-based business report in a WebView tab of MainActivity. initView registers for
 * EventBus events, sets up the WebView and starts loadBusinessReport. That call asks the server
 * for store info, reads the report address from the JSON reply and adds the saved token and
 * business id. loadReport then installs the page clients and loads the URL. A refresh-bill event
 * repeats this path, and back presses on tab 1 go to MainActivity.
 */
package app.webpage

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.core.ActionNames
import app.base.fragment.BaseBindingFragment
import app.ui.binding.CommonWebpageBinding
import androidx.activity.OnBackPressedCallback
import com.fenleto.jcmsht.MainActivity
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.model.EventMessage
import org.greenrobot.eventbus.EventBus
import lib.dialog.ProgressDialog2
import app.util.Preferences
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class BusinessReportFragment : BaseBindingFragment<CommonWebpageBinding>() {


    private var progressDialog: ProgressDialog2? = null

    private var reportUrl: String = ""

    override fun createBinding(): CommonWebpageBinding {
        return CommonWebpageBinding.inflate(layoutInflater)
    }

    @SuppressLint("JavascriptInterface")
    override fun initView() {
        // Registered here and unregistered in onDestroy, so onMessageEvent receives events only
        // between those two calls.
        EventBus.getDefault().register(this)
        binding.navBar.backButton.visibility = View.GONE
        val webSettings = binding.webview.settings
        webSettings.defaultFontSize = 16
        webSettings.javaScriptEnabled = true
        webSettings.setAppCacheEnabled(false)
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.blockNetworkImage = false
        webSettings.blockNetworkLoads = false
        webSettings.defaultTextEncodingName = "UTF-8";
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        //设置可视区域的展示
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true
        // On KitKat and later this replaces the SINGLE_COLUMN algorithm set above with
        // TEXT_AUTOSIZING.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING;
        } else {
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets an HTTPS page load some HTTP content.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE;
        }
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        binding.webview.setBackgroundResource(android.R.color.transparent)
        // Makes the WebView background fully transparent, so the fragment's background shows
        // through until the page paints.
        binding.webview.background.alpha = 0
        // Scripts in the page reach this fragment under the global name "Android".
        binding.webview.addJavascriptInterface(this, "Android")
        // Must be created before loadReport, because the progress callbacks use it with !!.
        progressDialog = ProgressDialog2(mContext)
        loadBusinessReport()
    }

    /**
     * 从后台获取店铺信息
     * businessReport
     */
    private fun loadBusinessReport() {
        RequestClient.getInstance()
            .info()
            .subscribe(object : ProgressSubscriber<Any>(mContext, false) {
                override fun onNext(t: Any) {
                    try {
                        val jsonObject = JSONObject(t.toString())
                        // Throws JSONException if the reply has no "businessReport" key; the catch
                        // below only logs it, so no page is loaded.
                        reportUrl = jsonObject.getString("businessReport")
                        loadReport(reportUrl + "?token=" + Preferences.getString("user_token") + "&id=" + Preferences.getString("business_id"))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })

    }

    private fun loadReport(url: String) {
        if (!TextUtils.isEmpty(url)) {
            binding.webview.setWebChromeClient(object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    // Shows the dialog for every progress value below 100 and closes it once the
                    // page reports 100.
                    if (newProgress == 100) {
                        progressDialog!!.dismiss()
                    } else {
                        progressDialog!!.show()
                    }
                    super.onProgressChanged(view, newProgress)
                }

                override fun onReceivedTitle(view: WebView, title: String) {
                    super.onReceivedTitle(view, title)
                    binding.navBar.titleText.text = title
                }
            })
            binding.webview.setWebViewClient(object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                }
                override fun onReceivedSslError(
                    view: WebView,
                    handler: SslErrorHandler,
                    error: SslError
                ) {
                    // Any certificate error cancels the load, so such a page is not shown.
                    handler.cancel()
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    url: String
                ): Boolean {
                    var result = false
                    try {
                        // For http and https links the page loads in this WebView and the method
                        // returns false. For other schemes, such as "tel:123", an ACTION_VIEW
                        // intent is started and it returns true. If the intent throws, the
                        // exception is swallowed and the method returns false.
                        if (url.startsWith("http:") || url.startsWith("https:")) {
                            view.loadUrl(url)
                        } else {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            startActivity(intent)
                            result = true
                        }
                    } catch (e: Exception) {
                    }
                    return result
                }

            })
            binding.webview.loadUrl(url)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onMessageEvent(message: EventMessage) {
        // Only refresh-bill events reload the report; every other message type is ignored.
        if (message.type == ActionNames.ACTION_REFRESH_BILL) {
            loadBusinessReport()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    override fun onResume() {
        super.onResume()
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        val activity = activity as MainActivity
        if (activity.getCurrentTabIndex() == 1) {
            // A new callback is added on every resume while tab 1 is current. Because it is bound
            // to this fragment's lifecycle, the dispatcher drops it once the fragment is
            // destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback(activity, true))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Passes each back press to MainActivity.handleBackPress.
     */
    class BackPressCallback(private val activity: MainActivity, enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            activity.handleBackPress()
        }
    }
    companion object {
        @JvmStatic
        fun newInstance(): BusinessReportFragment {
            return BusinessReportFragment()
        }
    }
}
