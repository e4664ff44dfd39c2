/*
 * Shows the stored business's payment QR code on a screen that keeps its content out of
 * screenshots, and lets the user save the whole code card as an image. On start, loadPaymentQrCode
 * creates an order on the server and draws the returned counter_url as a 250×250 QR bitmap. The
 * save button first checks storage permission, showing an explanation dialog when neither
 * permission is granted, then calls requestStoragePermission. Only when every requested permission
 * is granted does that callback call doSaveLayout, which renders saveBackground to a bitmap,
 * writes it to the app's pictures folder and registers it with the gallery.
 */
package com.fenleto.jcmsht.tabmain.qrcodepayment

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.hjq.shape.layout.ShapeLinearLayout
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyOrderCreate
import com.fenleto.jcmsht.tabmain.qrcodepayment.model.QrPaymentBean

import app.util.Preferences
import app.ui.binding.SaveLargeAmountBinding
import app.util.ConfirmDialog
import app.util.QrCodeUtils
import app.util.StatusBarUtils
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope

import java.io.File
import java.io.FileOutputStream

class SaveLargeAmountActivity: MyBaseVBActivity<SaveLargeAmountBinding>() {

    override fun createBinding(): SaveLargeAmountBinding {
        return SaveLargeAmountBinding.inflate(layoutInflater)
    }

    override fun initView() {

        StatusBarUtils.setColor(mActivity, ContextCompat.getColor(this, R.color.bg_e8))
        setMyTitle("保存二维码")

        // The store name above the code is read from the "business_name" preference.
        mBinding.largeStoreText.text = Preferences.getString("business_name")
        // FLAG_SECURE keeps this window out of screenshots and non-secure displays; saving still
        // works because doSaveLayout renders the view into its own bitmap rather than capturing
        // the screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        mBinding.saveButton.setOnClickListener {
            // If either storage permission passes the isGranted check, the request runs straight away;
            // otherwise the explanation dialog is shown first and the request waits for its
            // confirm button.
            if (PermissionX.isGranted(
                    this@SaveLargeAmountActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) || PermissionX.isGranted(this@SaveLargeAmountActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
            ) {
                requestStoragePermission()
            } else {
                // Explain the storage permission before it is requested
                ConfirmDialog(this@SaveLargeAmountActivity).showTip("相册/存权限使用说明",
                    "我们需要您的相册/存储权限，用于存储图片、视频内容、获取相册图片、视频进行内容发布",
                    "确定", "取消",
                    object : ConfirmDialog.OnConfirmListener {
                        override fun onConfirm() {
                            // The permission request starts from this confirm callback; nothing
                            // here starts it from the cancel button.
                            requestStoragePermission()
                        }
                    })
            }
        }

        loadPaymentQrCode()
    }

    private fun loadPaymentQrCode() {
        // The request body uses the stored business id, falling back to an empty string when none
        // is stored.
        RequestClient.getInstance().orderCreate(
            BodyOrderCreate(Preferences.getString("business_id", ""), "", "", "1")
        ).subscribe(object : ProgressSubscriber<QrPaymentBean>(mActivity, true) {
            override fun onNext(objs: QrPaymentBean) {
                // A null or empty URL leaves the image view as it was, so no code is shown.
                if (objs.counter_url.isNullOrEmpty()) return
                // createQrBitmap returns a nullable bitmap, and setImageBitmap(null) leaves the
                // image view blank.
                val bitmap: Bitmap? = QrCodeUtils.createQrBitmap(objs.counter_url, 250, 250)
                mBinding.largeCodeImage.setImageBitmap(bitmap)
            }
        })
    }

    /**
     * Renders the given layout, as currently drawn, into a bitmap and stores it. If the QR request
     * has not finished yet, the saved image has no code in it.
     */
    private fun doSaveLayout(llSaveBg: ShapeLinearLayout) {
        llSaveBg.isDrawingCacheEnabled = true
        llSaveBg.buildDrawingCache()
        // The drawing cache built on the line above is the bitmap that gets saved.
        val bmp: Bitmap = llSaveBg.drawingCache
        // The file name is the current time in milliseconds, so a clock reading of 1000 gives
        // "1000.jpg".
        val storePath = System.currentTimeMillis().toString() + ".jpg"
        val appDir = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), storePath)
        try {
            val fos = FileOutputStream(appDir)
            // PNG is lossless, so the quality value of 100 has no effect. The result only decides
            // which toast is shown below.
            val success: Boolean = bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
            // Copies the written file into the shared image collection, using the file name as its
            // title. The returned URI is ignored.
            MediaStore.Images.Media.insertImage(
                contentResolver, appDir.path, storePath, null
            )

            val uri = Uri.fromFile(appDir)
            // Asks the media scanner to index the file in the app's own pictures folder.
            applicationContext.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            if (success) {
                showToast("保存图片成功")
            } else {
                showToast("保存图片失败")
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Requests both storage permissions through PermissionX and saves the layout only when all of
     * them are granted.
     */
    private fun requestStoragePermission() {
        PermissionX.init(this)
            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            .onExplainRequestReason(object : ExplainReasonCallback {
                override fun onExplainReason(scope: ExplainScope, deniedList: MutableList<String>) {
                    // Shown for denied permissions that can still be requested again.
                    scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消")
                }
            }).onForwardToSettings(object : ForwardToSettingsCallback {
                override fun onForwardToSettings(scope: ForwardScope, deniedList: MutableList<String>) {
                    // Shown for permissions that can no longer be requested from the app. The
                    // message names the app so the user can find it in system settings.
                    scope.showForwardToSettingsDialog(
                        deniedList, "我们需要获取存储权限，用于图片选择；否则，"
                                + "你将无法正常使用本应用该功能\n设置路径：设置->应用->"
                                + resources.getString(R.string.app_name) + "->权限", "确定", "取消"
                    )
                }
            })
            .request(object : RequestCallback {
                override fun onResult(
                    allGranted: Boolean, grantedList: MutableList<String>, deniedList: MutableList<String>
                ) {
                    // allGranted is true only when both storage permissions were granted.
                    if (allGranted) {
                        doSaveLayout(mBinding.saveBackground)
                    } else {
                        showToast("请先同意权限请求方可操作")
                    }
                }
            })
    }

}
