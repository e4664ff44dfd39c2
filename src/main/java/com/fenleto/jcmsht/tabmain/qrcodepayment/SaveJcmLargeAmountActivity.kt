/*
 * Shows a store's payment QR code and lets the user save the framed layout as an image. On setup
 * the activity fills in the store name from Preferences and fetches an order whose counter_url is
 * drawn as a QR bitmap. The save button first explains storage use when neither storage permission
 * is held, then runs the PermissionX request. Only a full grant leads to capturing the layout and
 * writing it to a file, inserting it into the media store and sending a scan broadcast.
 */
package com.fenleto.jcmsht.tabmain.qrcodepayment

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat

import com.hjq.shape.layout.ShapeLinearLayout
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyOrderCreate
import com.fenleto.jcmsht.tabmain.qrcodepayment.model.QrPaymentBean

import app.util.ConfirmDialog
import app.util.QrCodeUtils
import app.util.StatusBarUtils
import app.ui.binding.SaveLargeAmountBinding
import app.util.Preferences
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ForwardScope

import java.io.File
import java.io.FileOutputStream

class SaveJcmLargeAmountActivity : MyBaseVBActivity<SaveLargeAmountBinding>() {

    override fun createBinding(): SaveLargeAmountBinding {
        return SaveLargeAmountBinding.inflate(layoutInflater)
    }

    /**
     * 加载商家二维码图片
     */
    private fun loadBusinessQrCode() {
        val businessId = Preferences.getString("business_id", "")
        // Requests an order for the stored business id and is given this activity for progress
        // handling; the result arrives in onNext.
        RequestClient.getInstance().orderCreate(BodyOrderCreate(businessId, "", "", "1")) //开始请求
            .subscribe(object : ProgressSubscriber<QrPaymentBean>(mActivity, true) {
                override fun onNext(objs: QrPaymentBean) {
                    val counter_url: String? = objs.counter_url
                    // An empty or missing counter_url leaves the image view untouched, so a later
                    // save captures whatever the view already showed.
                    if (!counter_url .isNullOrEmpty()) {
                        // 生成收款二维码
                        val bitmapCode: Bitmap? =
                            QrCodeUtils.createQrCode(objs.counter_url, 250, 250)
                        bindingOf().largeCodeImage.setImageBitmap(bitmapCode)
                    }
                }
            })
    }

    /**
     * Asks for both storage permissions. A denial that needs a reason goes to
     * PermissionRationaleHandler, and a permanent denial goes to a dialog pointing at the app's
     * settings page. The layout is saved only when every requested permission is granted.
     */
    private fun requestStorageAndSave() {
        PermissionX.init(this)
            .permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .onExplainRequestReason(PermissionRationaleHandler) //申请权限时如果发现用户之前彻底拒绝了授权，就利用这个接口提示用户去授权页面打开对应的权限
            .onForwardToSettings(object : ForwardToSettingsCallback {
                override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
                    // The message builds the settings path from the app_name string, so the path
                    // names this app.
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "我们需要获取存储权限，用于图片选择；否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->" + resources.getString(
                            R.string.app_name
                        ) + "->权限",
                        "确定",
                        "取消"
                    )
                }
            }) //这个是申请权限的回调接口
            .request(object : RequestCallback {
                override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
                    // A partial grant, such as write allowed but read denied, counts as a failure
                    // and only shows a toast.
                    if (allGranted) {
                        val llSaveBg: ShapeLinearLayout = bindingOf().saveBackground
                        saveLayoutAsImage(llSaveBg)
                    } else {
                        showToast("请先同意权限请求方可操作")
                    }
                }
            })
    }


    /**
     * Captures the layout through its drawing cache and writes it under the app-specific external
     * Pictures folder, named with the current millisecond timestamp. It then inserts the image
     * into MediaStore and broadcasts a media scan so galleries can find it.
     */
    private fun saveLayoutAsImage(llSaveBg: ShapeLinearLayout) {
        llSaveBg.setDrawingCacheEnabled(true)
        llSaveBg.buildDrawingCache()
        val bitmap = llSaveBg.drawingCache
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val file = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName)
        try {
            val out = FileOutputStream(file)
            // isSave records only whether compression succeeded. The MediaStore insert and scan
            // broadcast run either way, and any thrown exception skips the toast entirely.
            val isSave = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()
            MediaStore.Images.Media.insertImage(
                getContentResolver(),
                file.path,
                fileName,
                null
            )
            val uri = Uri.fromFile(
                file
            )
            applicationContext.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    uri
                )
            )
            if (isSave) {
                showToast("保存图片成功")
            } else {
                showToast("保存图片失败")
            }
        } catch (e: Exception) {
        }
    }

    override fun initViews() {
        val bgWhite = ContextCompat.getColor(this, R.color.bg_e8)
        StatusBarUtils.setStatusBarColor(mActivity, bgWhite)
        setTitleText("保存二维码")
        val tvLargeStoreText = bindingOf().largeStoreText
        val business_name = Preferences.getString("business_name")
        tvLargeStoreText.text = business_name

        // 禁止录屏功能
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        bindingOf().saveButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // 检查写入文件权限
                val checkWritePermission =
                    PermissionX.isGranted(
                        this@SaveJcmLargeAmountActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                // 检查读取文件权限
                val checkReadPermission =
                    PermissionX.isGranted(
                        this@SaveJcmLargeAmountActivity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                // The explanatory dialog appears only when both permissions are missing; if either
                // one is already held, the request starts at once.
                if (!checkWritePermission && !checkReadPermission) {
                    val confirmDialog = ConfirmDialog(this@SaveJcmLargeAmountActivity)
                    confirmDialog.showDialog(
                        "相册/存权限使用说明",
                        "我们需要您的相册/存储权限，用于存储图片、视频内容、获取相册图片、视频进行内容发布",
                        "确定",
                        "取消",
                        object : ConfirmDialog.ConfirmCallback {
                            // Only confirming moves on to the permission request, because no
                            // cancel handling is given here.
                            override fun onConfirm() {
                                requestStorageAndSave()
                            }
                        })
                } else {
                    requestStorageAndSave()
                }
            }
        })

        // The QR request starts last, after the views and the click handler are set up, so onNext
        // can write into largeCodeImage.
        loadBusinessQrCode()
    }
}
