/*
 * Opens a camera scan fragment and an album picker, and hands any code it reads back to the caller
 * through setResult with "result_string" and "result_type" extras before finishing. Camera results
 * arrive through scanCallback: type 1 carries the text, and type 2 carries an empty string on
 * failure. A picked image goes through onActivityResult, which tries QrCodeDecoder first and falls
 * back to Huawei ScanUtil on a bitmap when that returns null; only when both fail does the screen
 * stay open, with a toast. onStart() starts a looping scan-line animation once layout is done, and
 * onDestroy() cancels it.
 */
package com.fenleto.jcmsht.tabmain.terminalbind

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import app.scan.decode.QrCodeDecoder
import app.ui.binding.TerminalScanBinding
import app.util.DisplayUtil
import app.util.showToastWithContext
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.gyf.immersionbar.ImmersionBar
import java.io.IOException

class CustomJcmTerminalScanActivity : MyBaseVBActivity<TerminalScanBinding>() {
    private lateinit var captureFragment: CaptureFragment

    override fun createBinding(): TerminalScanBinding {
        return TerminalScanBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        ImmersionBar.with(this).init()
        setTitleText("")
        captureFragment = CaptureFragment()// 初始化扫码fragment
        // The custom layout arguments are set before the transaction commits, so the fragment has
        // them when it creates its view.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera)// 在activity中为fragment设置自定义参数
        captureFragment.setAnalyzeCallback(scanCallback)
        supportFragmentManager.beginTransaction().replace(R.id.fl_my_container, captureFragment).commit()
        mBinding.scanMessageText.text = "请扫码终端并确定终端信息"

        mBinding.scanPhotoView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 打开系统相册
                val innerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                // The chosen image returns in onActivityResult under REQUEST_PICK_IMAGE.
                startActivityForResult(innerIntent, REQUEST_PICK_IMAGE)
            }
        })
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Other request codes reach only super, and resultCode is not checked: a cancelled pick
        // arrives with null data and does nothing.
        if (requestCode == REQUEST_PICK_IMAGE) {
            if (data != null) {
                val uri: Uri? = data.getData()
                // result keeps this empty default only when isJcm stays false, and then it is
                // never read.
                var result = ""
                var isJcm = false

                // A non-null decode result counts as handled even when its text is null; the
                // failure text is then returned as "result_string" with "result_type" 1, so the
                // Huawei fallback never runs for it.
                QrCodeDecoder.decode(this, uri)?.let {
                    result = it.text ?: "解析失败，请扫描正确二维码"
                    isJcm = true
                }

                if (isJcm) {
                    var intent = Intent()
                    var bundle = Bundle()
                    bundle.putString("result_string", result)
                    bundle.putInt("result_type", 1)
                    intent.putExtras(bundle)
                    this.setResult(RESULT_OK, intent)
                    finish()
                } else {
                    // 本地解析失败时改用华为扫码识别图片
                    try {
                        // An IOException from loading the bitmap is only printed, so no toast
                        // appears and the screen stays open.
                        val hmsScans = ScanUtil.decodeWithBitmap(
                            this,
                            MediaStore.Images.Media.getBitmap(contentResolver, uri),
                            HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create()
                        )
                        // Only the first scan is used, and it must carry a non-empty
                        // originalValue.
                        if (hmsScans != null && hmsScans.isNotEmpty() && hmsScans[0] != null
                            && !TextUtils.isEmpty(hmsScans[0]!!.originalValue)) {
                            var intent = Intent()
                            var bundle = Bundle()
                            bundle.putString("result_string", hmsScans[0].originalValue)
                            bundle.putInt("result_type", 1)
                            intent.putExtras(bundle)
                            this.setResult(RESULT_OK, intent)
                            finish()
                            // Returning here skips the failure toast below.
                            return
                        }
                        showToastWithContext(this, "解析失败，请扫描正确二维码")
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Created inside onGlobalLayout, so it stays null until the first layout pass.
     */
    private var scanAnimation: TranslateAnimation? = null

    override fun onDestroy() {
        super.onDestroy()
        // The animation is null if the activity is destroyed before any layout pass created it.
        scanAnimation?.cancel()
    }

    override fun onStart() {
        super.onStart()
        // 布局完成后启动扫描线动画
        val scanFragment = supportFragmentManager.findFragmentById(R.id.fl_my_container) as CaptureFragment
        val scanLine = scanFragment.view?.findViewById<ImageView>(R.id.ivScanLine)
        val llLine = scanFragment.view?.findViewById<LinearLayout>(R.id.llScanLine)

        // Throws if the fragment has no view or the view has no llScanLine. The animation has to
        // wait for layout because the width it uses is 0 before then.
        llLine!!.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Moves the scan line vertically from 0 by the container's width minus 50dp. For
                // example, a 600px width at a density of 2 gives 600 − 100 = 500px of travel.
                scanAnimation = TranslateAnimation(
                    0.0f,
                    0.0f,
                    0.0f,
                    llLine.width.toFloat() - DisplayUtil.dpToPx(mContext, 50f)
                )
                scanAnimation!!.duration = 1000
                // -1 equals Animation.INFINITE, so each 1000 ms pass repeats until onDestroy
                // cancels it.
                scanAnimation!!.repeatCount = -1
                scanLine?.animation = scanAnimation
                scanAnimation!!.start()
            }

        })

    }

    private fun handleImageUri(imageUri: Uri?) {

    }

    /**
     * Both outcomes report RESULT_OK, so callers must tell success from failure by result_type (1
     * or 2), not by resultCode.
     */
    private var scanCallback: CodeUtils.AnalyzeCallback = object : CodeUtils.AnalyzeCallback {
        override fun onAnalyzeFailed() {
            var intent = Intent()
            var bundle = Bundle()
            bundle.putInt("result_type", 2)
            bundle.putString("result_string", "")
            intent.putExtras(bundle)
            this@CustomJcmTerminalScanActivity.setResult(RESULT_OK, intent)
            finish()
        }

        override fun onAnalyzeSuccess(mBitmap: Bitmap, result: String) {
            var intent = Intent()
            var bundle = Bundle()
            bundle.putInt("result_type", 1)
            bundle.putString("result_string", result)
            intent.putExtras(bundle)
            this@CustomJcmTerminalScanActivity.setResult(RESULT_OK, intent)
            finish()
        }
    }

    companion object {
        // 图片识别code
        const val REQUEST_PICK_IMAGE = 0x70
    }
}
