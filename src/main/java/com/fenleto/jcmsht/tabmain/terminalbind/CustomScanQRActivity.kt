/*
 * Takes a customer's payment by reading their QR code, either live through an embedded zxing
 * CaptureFragment or from a gallery image, and submits it with the stored business id and the
 * amount given to launch. The transPay response decides what happens next: state "1" or "2" ends
 * with a toast, and any other state opens a countdown dialog and a 60-second CountDownTimer whose
 * ticks poll the order through queryTradeState. Polling opens AmountResultMoneyActivity as soon as
 * the state becomes "1" or "2", and a timeout opens it with the last polled values. orderNo,
 * tradeState and tradeStateName carry data between the submit, poll and timeout paths. initViews
 * must run before any submit, because the dialog and the timer are lateinit.
 */
package com.fenleto.jcmsht.tabmain.terminalbind

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import app.dialog.TransactionDialog
import app.util.Preferences
import app.scan.decode.QrCodeDecoder
import app.ui.binding.CustomScanBinding
import app.util.DisplayUtil
import app.util.showToastWithContext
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

class CustomScanQRActivity : MyBaseVBActivity<CustomScanBinding>() {

    private lateinit var captureFragment: CaptureFragment
    private var scanLineAnimation: TranslateAnimation? = null
    private lateinit var countDownTimer: CountDownTimer
    private lateinit var loadingDialog: TransactionDialog

    /**
     * Filled from the transPay response, then used as the lookup key for every poll and passed to
     * the result screen.
     */
    private var orderNo: String? = ""
    /**
     * Stays "" until a poll succeeds, and the timeout passes whatever is stored here.
     */
    private var tradeState: String? = ""
    private var tradeStateName: String? = ""

    companion object LAUNCHER {
        const val PICK_IMAGE_REQUEST = 112
        /**
         * submitTransPay reads the "amount" extra with !!, so this activity has to be started with
         * that extra.
         */
        fun launch(context: Context, amount: String) {
            val intent = Intent()
            intent.putExtra("amount", amount)
            intent.setClass(context, CustomScanQRActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun createBinding(): CustomScanBinding {
        return CustomScanBinding.inflate(layoutInflater)
    }

    /**
     * Failure returns result_type 2 with an empty string and closes at once. Success returns type
     * 1 with the decoded text but keeps the activity open so the payment can be submitted.
     */
    private val scanCallback = object : CodeUtils.AnalyzeCallback {
            override fun onAnalyzeFailed() {
                val intent = Intent()
                val bundle = Bundle()
                bundle.putInt("result_type", 2)
                bundle.putString("result_string", "")
                intent.putExtras(bundle)
                setResult(RESULT_OK, intent)
                finish()

            }

        override fun onAnalyzeSuccess(mBitmap: Bitmap, result: String) {
            val intent = Intent()
            val bundle = Bundle()
            bundle.putInt("result_type", 1)
            bundle.putString("result_string", result)
            intent.putExtras(bundle)
            // setResult only stores the result; the caller gets it when one of the submit paths
            // later calls finish.
            setResult(RESULT_OK, intent)
            submitTransPay(result)
        }
    }

    // 提交付款二维码
    private fun submitTransPay(result: String) {
        // The request body holds the "business_id" preference (empty if unset), the scanned code
        // and the amount extra.
        RequestClient.getInstance().transPay(
            BodyTransPay(
                Preferences.getString("business_id", ""), result, intent.getStringExtra("amount")!!
            )
        ).subscribe(object : ProgressSubscriber<PayScanResultBean>(mActivity) {
            override fun onError(e: Throwable) {
                super.onError(e)
                finish()
            }

            override fun onNext(t: PayScanResultBean) {
                orderNo = t.outTradeNo
                // For example, a response with tradeState "0" is neither success nor failure, so
                // it starts the 60 000 ms dialog countdown and the polling timer.
                when (t.tradeState) {
                    "2" -> {
                        this@CustomScanQRActivity.showToastWithContext("收款失败")
                        finish()
                    }
                    "1" -> {
                        this@CustomScanQRActivity.showToastWithContext("收款成功")
                        finish()
                    }
                    else -> {
                        // The dialog's countdown uses the same 60 * 1000 ms as countDownTimer, so
                        // both run out together.
                        loadingDialog.startCountdown(60 * 1000L)
                        loadingDialog.show()
                        countDownTimer.start()
                    }
                }
            }
        })
    }

    /**
     * No onError override, so a failed poll leaves the timer running and the next tick tries
     * again.
     */
    private fun queryTradeState() {
        RequestClient.getInstance()
            .getQueryTransactionDetail(BodyReceiptDetail("", orderNo))
            .subscribe(object : ProgressSubscriber<TransationDetailBean>(mActivity, false) {
                override fun onNext(t: TransationDetailBean) {
                    tradeState = t.tradeState
                    tradeStateName = t.tradeStateName
                    if (tradeState == "1" || tradeState == "2") {
                        // The timer is cancelled first so that no later tick or onFinish opens a
                        // second result screen.
                        countDownTimer.cancel()
                        loadingDialog.dismiss()
                        AmountResultMoneyActivity.start(this@CustomScanQRActivity, t.tradeState, orderNo, tradeStateName)
                        finish()
                    }
                }
            })
    }

    override fun initViews() {
        ImmersionBar.with(this).init()
        setTitleText("")
        loadingDialog = TransactionDialog(this)
        // Runs for 60 s in total and fires onTick about every 10 s; each tick sends one status
        // query.
        countDownTimer = object : CountDownTimer(60 * 1000L, 10 * 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                queryTradeState()
            }

            override fun onFinish() {
                // Reached only if no poll saw "1" or "2"; tradeState may still be "" if every poll
                // failed.
                AmountResultMoneyActivity.start(this@CustomScanQRActivity, tradeState, orderNo, tradeStateName)
                finish()
            }
        }
        captureFragment = CaptureFragment()
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera)
        captureFragment.setAnalyzeCallback(scanCallback)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fl_my_container, captureFragment)
            .commit()
        mBinding.tvScanAmount.text = intent.getStringExtra("amount")
        mBinding.tvScanMessage.text = "请扫码确定收款金额"
        mBinding.ivScanPhoto.setOnClickListener {
            // 打开相册扫描
            val intent = Intent()
            intent.setAction(Intent.ACTION_PICK)
            intent.setType("image/*")
            startActivityForResult(intent, PICK_IMAGE_REQUEST)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick gives null data, and then nothing happens.
        if (requestCode == PICK_IMAGE_REQUEST) {
            if (data != null) {
                val uri = data.data
                val decode = QrCodeDecoder.decode(this, uri)
                // A null decode result only shows a toast and sends no payment request.
                if (decode != null) {
                    submitTransPay(decode.text ?: "解析失败，请扫描正确二维码")
                } else {
                    Toast.makeText(this, "解析失败，请扫描正确二维码", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The animation is null if the activity is destroyed before a layout pass has created it.
        scanLineAnimation?.cancel()
        // Stops further polling after the activity is gone.
        countDownTimer.cancel()
    }

    override fun onStart() {
        super.onStart()
        // The ivScanLine and llScanLine views come from the my_camera layout that the fragment
        // inflated.
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_my_container) as CaptureFragment
        val ivScanLine = fragment.view?.findViewById<ImageView>(R.id.ivScanLine)
        val llScanLine = fragment.view?.findViewById<LinearLayout>(R.id.llScanLine)

        // This listener runs on every layout pass, and each run builds and starts a new animation
        // that replaces the one stored in scanLineAnimation.
        llScanLine!!.viewTreeObserver.addOnGlobalLayoutListener {
            val scanFrameMarginVertical = DisplayUtil.dp2px(mActivity, 50f)
            // Travel distance is the row width minus 50dp. For example, a width of 800 px with
            // 50dp at density 3 (150 px) gives 650 px.
            val scanLineTranslationY = llScanLine.width - scanFrameMarginVertical

            // 创建扫描线上下移动动画
            scanLineAnimation = TranslateAnimation(
                0f, 0f, 0f, scanLineTranslationY.toFloat()
            ).apply {
                // Each sweep takes 1000 ms and repeats without end until onDestroy cancels it.
                duration = 1000
                repeatCount = Animation.INFINITE
            }
            ivScanLine?.animation = scanLineAnimation
            scanLineAnimation!!.start()
        }
    }
}
