/*
 * Shows a payment QR code for the current business on a page and saves that page as an image in
 * the app's external pictures directory. First, initViews reads the stored org code and the
 * launching intent to set the amount and payment type. Then loadQrCode asks the server to create
 * an order and draws the returned counter URL as a 250x250 QR bitmap. Tapping save starts the
 * storage permission flow, sometimes after an explanation dialog. Only when every requested
 * permission is granted does saveDrawingToFile write the background layout's rendering to a file
 * and register it with the media store.
 */
package com.fenleto.jcmsht.tabmain.qrcodepayment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.core.content.ContextCompat
import app.util.Preferences
import app.ui.binding.ActivityNewSaveCodePicBinding
import app.util.ConfirmDialog
import app.util.QrCodeUtils
import app.util.StatusBarUtils
import com.hjq.shape.layout.ShapeLinearLayout
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyOrderCreate
import com.fenleto.jcmsht.tabmain.qrcodepayment.model.QrPaymentBean
import com.permissionx.guolindev.PermissionX
import java.io.File
import java.io.FileOutputStream

class NewJcmSaveCodePicActivity : MyBaseVBActivity<ActivityNewSaveCodePicBinding>() {

    private fun loadQrCode() {
        // Builds the order body from the stored business id (empty if absent), the amount and
        // payment type set in initViews, and an empty third field.
        RequestClient.getInstance().orderCreate(
            BodyOrderCreate(
                Preferences.getString("business_id", ""),
                amount,
                "",
                paymentType
            )
        ).subscribe(object : ProgressSubscriber<QrPaymentBean>(mActivity, true) {
            override fun onNext(objs: QrPaymentBean) {

                // When counter_url is null or empty, the image view is left as it was and no QR
                // code is drawn.
                if (!objs.counter_url.isNullOrEmpty()) {
                    val image = QrCodeUtils.createQrCodeBitmap(
                        objs.counter_url,
                        250,
                        250
                    )
                    mBinding.saveCodeImage.setImageBitmap(image)
                }

            }
        })
    }

    private fun requestStoragePermission() {
        // Requests write and read storage together. allGranted is true only when both are granted,
        // so the layout is saved only in that case.
        PermissionX.init(this).permissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ).onExplainRequestReason { scope, deniedList ->
            scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消")
        }.onForwardToSettings { scope, deniedList ->
            scope.showForwardToSettingsDialog(
                deniedList,
                "我们需要获取存储权限，用于图片选择；否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->" + resources.getString(
                    R.string.app_name
                ) + "->权限",
                "确定",
                "取消"
            )
        }.request { allGranted, grantedList, deniedList ->
            if (allGranted) {
                saveDrawingToFile(mBinding.llSaveBg)
            } else {
                showToast("请先同意权限请求方可操作")
            }
        }
    }

    /**
     * Set only in initViews and sent in the order body. When the org code matches, this is "0" and
     * the amount comes from the intent. Otherwise it is "1" and the amount is empty.
     */
    private var paymentType: String = ""
    private var amount: String = ""
    override fun initViews() {
        StatusBarUtils.setColor(mActivity, ContextCompat.getColor(this, R.color.bg_e8))
        setPageTitle("保存二维码")
        if ("02" == Preferences.getString("business_org_code")) {
            // The !! throws if the intent has no amount extra. start always puts one, though it
            // may be an empty string.
            amount = intent.getStringExtra("amount")!!
            paymentType = "0"
            mBinding.llPayment.visibility = View.VISIBLE
        } else {
            amount = ""
            paymentType = "1"
            mBinding.llPayment.visibility = View.GONE
        }
        val bitmap =
            intent.getParcelableExtra<Bitmap>("bitmap")

        mBinding.tvPaymentMoney.text = amount
        mBinding.tvSaveCodeStore.text = Preferences.getString("business_name")
        //整体界面防截屏
        window.addFlags(8192)

        // If either storage permission is already granted, the request goes straight to
        // PermissionX. If neither is granted, a confirm dialog appears first and the request
        // starts only on confirm.
        mBinding.stvSave.setOnClickListener {

            //判断是否有授权WRITE_EXTERNAL_STORAGE/READ_EXTERNAL_STORAGE权限
            val isWriteGranted =
                PermissionX.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val isReadGranted = PermissionX.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            if (isWriteGranted || isReadGranted) {
                //已授权存储化权限
                requestStoragePermission()
            } else {
                //未授权存储权限
                //申请WRITE_EXTERNAL_STORAGE / READ_EXTERNAL_STORAGE权限
                ConfirmDialog(this).showDialog(
                    "相册/存权限使用说明",
                    "我们需要您的相册/存储权限，用于存储图片、视频内容、获取相册图片、视频进行内容发布",
                    "确定",
                    "取消",
                    object : ConfirmDialog.OnConfirmListener {
                        override fun onConfirm() {
                            requestStoragePermission()
                        }
                    }
                )
            }

        }
        // Called last so that amount and paymentType are already set when the order body is built.
        loadQrCode()
    }

    override fun createBinding() =
        ActivityNewSaveCodePicBinding.inflate(layoutInflater)

    companion object {
        // Puts the amount and a possibly null bitmap into the intent. initViews reads the amount
        // only in the branch where the org code matches.
        fun start(context: Context, amount: String, bitmap: Bitmap?) {
            val intent = Intent()
            intent.putExtra("amount", amount)
            intent.putExtra("bitmap", bitmap)
            intent.setClass(context, NewJcmSaveCodePicActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun saveDrawingToFile(llSaveBg: ShapeLinearLayout) {
        mBinding.apply {
            // The drawing cache is enabled and built first so that drawingCache returns the layout
            // as currently rendered.
            llSaveBg.isDrawingCacheEnabled = true
            llSaveBg.buildDrawingCache()
            var bmp: Bitmap = llSaveBg.drawingCache
            // Uses the current time in milliseconds, for example 1700000000000.jpg, so saves made
            // in different milliseconds get different files.
            var fileName = "${System.currentTimeMillis()}.jpg"
            var file = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName)
            try {
                var stream = FileOutputStream(file)
                // The result only picks which toast is shown. Flushing, closing and media
                // registration run either way.
                val result = bmp.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.flush()
                stream.close()
                //通知到媒体库更新
                MediaStore.Images.Media.insertImage(contentResolver, file.path, fileName, null)
                //发送广播通知图库更新
                val uri = Uri.fromFile(file)
                applicationContext.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        uri
                    )
                )
                if (result) {
                    showToast("保存图片成功")
                } else {
                    showToast("保存图片失败")
                }
            } catch (e: Exception) {
            }
        }
    }

}
