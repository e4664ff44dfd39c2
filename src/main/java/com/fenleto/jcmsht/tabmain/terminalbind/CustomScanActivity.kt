/*
 * Takes a payment code from the live camera through a CaptureFragment, or from a gallery image,
 * and submits it as a transfer payment with the amount given to launch and the stored business id.
 * A trade state of "1" or "2" ends the screen at once with a toast. Any other state shows a
 * 60-second progress dialog and starts a countdown that polls the transaction detail with the
 * returned outTradeNo. Polling ends when the detail reports "1" or "2" or the countdown runs out,
 * and both paths open AmountResultActivity and finish. initView must run before any scan result
 * arrives, because dialog and cdt are lateinit and are only assigned there.
 */
package com.fenleto.jcmsht.tabmain.terminalbind

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import app.util.DisplayUtil
import app.util.showToast
import lib.dialog.ProgressDialog2
import app.ui.binding.CustomScanBinding
import app.scan.decode.QrCodeDecoder
import app.util.Preferences
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyReceiptDetail
import com.fenleto.jcmsht.common.model.BodyTransPay
import com.fenleto.jcmsht.tabmain.terminalbind.model.PayScanResultBean
import com.fenleto.jcmsht.tabmain.transactionrecords.model.TransationDetailBean
import com.gyf.immersionbar.ImmersionBar
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils

/**
 * 自定义扫码功能页面
 */
class CustomScanActivity : MyBaseVBActivity<CustomScanBinding>() {
    /**
     * CaptureFragment
     */
    private lateinit var captureFragment: CaptureFragment

    private var scanLineAnimation: TranslateAnimation? = null
    /**
     * Built in initView; each tick runs queryTransactionDetail, and onFinish is the poll timeout.
     */
    private lateinit var cdt: CountDownTimer

    companion object REQUEST_IMAGE {
        //解析二维码相册
        const val REQUEST_PICK_IMAGE = 112

        /**
         * The amount is the only extra; payByScanCode reads it with !!, so starting this screen
         * without it throws once a code is paid.
         */
        fun launch(context: Context, amount: String) {
            val intent = Intent()
            intent.putExtra("amount", amount)
            intent.setClass(context, CustomScanActivity::class.java)

            context.startActivity(intent)
        }
    }

    /**
     * Set from the pay response and sent with every poll; it stays empty until a pay response
     * arrives.
     */
    private var outTradeNo: String? = ""

    //交易状态
    private var tradeState: String? = ""

    //交易状态名称
    private var tradeStateName: String? = ""


    /**
     * Both callbacks set RESULT_OK. result_type 1 carries the decoded text and 2 carries an empty
     * string. Success does not finish here; the payment response decides when the screen closes.
     */
    private val scanResultListener = object : CodeUtils.AnalyzeCallback {
        override fun onAnalyzeFailed() {
            val resultIntent = Intent()
            val bundle = Bundle()
            bundle.putInt("result_type", 2)
            bundle.putString("result_string", "")
            resultIntent.putExtras(bundle)
            this@CustomScanActivity.setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }

        override fun onAnalyzeSuccess(mBitmap: Bitmap, result: String) {
            val resultIntent = Intent()
            val bundle = Bundle()
            bundle.putInt("result_type", 1)
            bundle.putString("result_string", result)
            resultIntent.putExtras(bundle)
            setResult(RESULT_OK, resultIntent)
            payByScanCode(result)
        }
    }

    private fun payByScanCode(result: String) {
        // The body pairs the stored business_id, the scanned code and the amount extra, in that
        // order.
        RequestClient.getInstance().transPay(
                BodyTransPay(
                        Preferences.getString("business_id", ""),
                        result,
                        intent.getStringExtra("amount")!!
                )
        ).subscribe(object : ProgressSubscriber<PayScanResultBean>(mActivity) {
            override fun onNext(t: PayScanResultBean) {
                outTradeNo = t.outTradeNo
                // "1" and "2" are final states. Anything else is treated as pending and handed to
                // the polling timer.
                when (t.tradeState) {
                    "1" -> {
                        //收款成功
                        this@CustomScanActivity.showToast("收款成功")

                        finish()
                    }
                    "2" -> {

                        //收款失败
                        this@CustomScanActivity.showToast("收款失败")

                        finish()
                    }
                    else -> {
                        // The 60000 ms dialog timeout matches the 60000 ms length of cdt, so both
                        // end together.
                        dialog.setTimeout(60000)
                        dialog.show()
                        cdt.start()

                    }
                }

            }

            // After the base subscriber handles the error, the screen closes without opening a
            // result page.
            override fun onError(e: Throwable) {
                super.onError(e)
                finish()
            }
        })
    }

    private lateinit var dialog: ProgressDialog2

    override fun createBinding(): CustomScanBinding {

        return CustomScanBinding.inflate(layoutInflater)
    }

    override fun initView() {
        ImmersionBar.with(this).init()
        setTitleText("")
        dialog = ProgressDialog2(this@CustomScanActivity)
        // CountDownTimer(60000, 10000): the first onTick comes right after start(), and later ones
        // follow about every 10 s until 60 s pass.
        cdt = object : CountDownTimer(60000, 10000) {
            // Passes the last tradeState, outTradeNo and tradeStateName seen. If no poll answered,
            // these are still empty strings.
            override fun onFinish() {
                //轮询超时
                AmountResultActivity.start(this@CustomScanActivity, tradeState = tradeState, outTradeNo = outTradeNo, errorMsg = tradeStateName)
                finish()
            }

            override fun onTick(millisUntilFinished: Long) {
                queryTransactionDetail()
            }
        }
        /*
         * 执行扫面Fragment的初始化操作
         */
        captureFragment = CaptureFragment()
        // my_camera is the scan layout. onStart looks up ivScanLine and llScanLine inside it.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera)
        captureFragment.setAnalyzeCallback(scanResultListener)

        /*
         * 替换我们的扫描控件
         */supportFragmentManager.beginTransaction().replace(com.fenleto.jcmsht.R.id.fl_my_container, captureFragment).commit()

        //预先填入金额
        mBinding.tvScanAmount.text = intent.getStringExtra("amount")
        mBinding.tvScanMessage.text = "请扫码确定收款金额"
        //相册解析
        mBinding.ivScanPhoto.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val innerIntent = Intent()
                        innerIntent.action = Intent.ACTION_PICK
                        innerIntent.type = "image/*"
                        // The picked image comes back in onActivityResult under
                        // REQUEST_PICK_IMAGE.
                        startActivityForResult(innerIntent, REQUEST_PICK_IMAGE)
                    }
                }
        )

    }

    //查询交易详情
    private fun queryTransactionDetail() {
        val transStatusCode = ""
        // Each poll sends the outTradeNo from the pay response with an empty status code.
        RequestClient.getInstance().getQueryTransactionDetail(BodyReceiptDetail(transStatusCode, outTradeNo)).subscribe(object : ProgressSubscriber<TransationDetailBean>(this@CustomScanActivity.mActivity, false) {
            override fun onNext(t: TransationDetailBean) {
                tradeState = t.tradeState
                tradeStateName = t.tradeStateName
                // Only a final state stops polling. Other states leave cdt running, so the next
                // tick queries again.
                when (tradeState) {
                    "1", "2" -> {
                        if (cdt != null) {
                            cdt.cancel()
                        }
                        dialog.dismiss()

                        // Cancelling cdt first stops later ticks and onFinish from opening a
                        // second result page.
                        AmountResultActivity.start(this@CustomScanActivity, t.tradeState, outTradeNo, tradeStateName)

                        finish()
                    }
                }

            }

        })
    }


    //处理图片识别数据
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When data is null, as when the picker is cancelled, nothing happens and the camera scan
        // stays open.
        if (requestCode == REQUEST_PICK_IMAGE) {
            data?.let {
                // If the image decodes to null, a toast is shown and no payment is sent.
                val decodeResult = QrCodeDecoder.decode(this@CustomScanActivity, it.data)
                if (decodeResult != null) {
                    payByScanCode(decodeResult.text ?: "解析失败，请扫描正确二维码")
                } else {
                    Toast.makeText(this@CustomScanActivity, "解析失败，请扫描正确二维码", Toast.LENGTH_LONG).show()
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // scanLineAnimation is only created inside onGlobalLayout, so it is null if the activity is
        // destroyed before the first layout pass.
        scanLineAnimation?.cancel()
        // Stops any pending poll ticks and the timeout, so no request or result page starts after
        // the screen is gone.
        if (cdt != null) {
            cdt.cancel()
        }
    }

    //开始扫描线动画
    override fun onStart() {
        super.onStart()

        // Assumes the fragment added in initView is present and of type CaptureFragment; the cast
        // throws otherwise.
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_my_container) as CaptureFragment
        val iv = fragment.view?.findViewById<ImageView>(R.id.ivScanLine)
        val scanLineLayout = fragment.view?.findViewById<LinearLayout>(R.id.llScanLine)

        // The listener is never removed, so each later layout pass builds a new animation and
        // restarts it.
        scanLineLayout!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The line moves down by the layout's width minus 50dp. For example, 300 px wide
                // at density 3 (50dp = 150 px) gives 150 px.
                val distance = (scanLineLayout.width - DisplayUtil.dp2px(mActivity, 50f)).toFloat()
                scanLineAnimation = TranslateAnimation(0f, 0f, 0f, distance)
                scanLineAnimation!!.duration = 1000
                // Loops 1-second sweeps until onDestroy cancels the animation.
                scanLineAnimation!!.repeatCount = Animation.INFINITE
                iv?.animation = scanLineAnimation
                scanLineAnimation!!.start()
            }

        })
    }
}
