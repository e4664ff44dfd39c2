/*
 * Renders a payment QR layout as an image and saves it to the device. Launcher.start passes the
 * amount extra that initViews requires. Tapping save may first show an explanation dialog, then
 * saveQrImage requests both storage permissions through PermissionX. Once they are granted,
 * saveImageToGallery writes the layout's drawing cache to the app's external Pictures directory,
 * registers it with MediaStore and asks the media scanner to index it.
 */
package com.fenleto.jcmsht.tabmain.qrcodepayment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.WindowManager
import com.hjq.shape.layout.ShapeLinearLayout
import app.ui.binding.ActivitySaveCodePicBinding
import app.util.ConfirmDialog
import app.util.StatusBarUtils
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import androidx.core.content.ContextCompat
import app.util.Preferences
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope
import java.io.File
import java.io.FileOutputStream

/**
 * 保存二维码图片
 */
class JcmSaveCodePicActivity : MyBaseVBActivity<ActivitySaveCodePicBinding>() {


    /**
     * Builds an explicit intent carrying the "amount" extra, which initViews reads with a non-null
     * assertion.
     */
    companion object Launcher {
        fun start(context: Context, amount: String) {
            val intent = Intent()
            intent.putExtra("amount",amount)
            intent.setClass(context, JcmSaveCodePicActivity::class.java)
            context.startActivity(intent)
        }
    }


    override fun initViews() {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(this, R.color.bg_e8))
        setTitleText("保存二维码")

        // Throws if the activity is started without an "amount" extra, so callers should go
        // through Launcher.start.
        val amount = intent.getStringExtra("amount")!!

        //防止截屏
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        mBinding.tvSave.setOnClickListener {
            // The explanation dialog appears only when both storage permissions are missing. If
            // either is granted, saveQrImage runs directly and still requests both.
            if (!PermissionX.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)&&!PermissionX.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ConfirmDialog(this).show("相册/存权限使用说明", "我们需要您的相册/存储权限，用于存储图片、视频内容、获取相册图片、视频进行内容发布", "确定", "取消", object : ConfirmDialog.ConfirmCallback {
                    override fun onConfirm() {
                        saveQrImage()
                    }
                })
            } else {
                saveQrImage()
            }
        }


    }

    override fun createBinding(): ActivitySaveCodePicBinding {
        return ActivitySaveCodePicBinding.inflate(layoutInflater)
    }
    /**
     * 申请权限
     */
    private fun saveQrImage(){
        // Requests write and read storage together, using SavePermissionRationale for explainable
        // denials and a settings-path dialog for permanent ones. The llSaveBg layout is captured
        // only when every permission is granted.
        PermissionX
            .init(this)
            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
            .onExplainRequestReason(SavePermissionRationale)
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "我们需要获取存储权限，用于图片选择；否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->${resources.getString(R.string.app_name)}->权限",
                    "确定",
                    "取消"
                )
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    saveImageToGallery(mBinding.llSaveBg)
                } else {
                    showToast("请先同意权限请求方可操作")
                }
            }
    }

    object SavePermissionRationale : ExplainReasonCallback {

        override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
            scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消")
        }
    }

    /**
     * 将布局保存为图片并加入相册
     */
    private fun saveImageToGallery(llSaveBg: ShapeLinearLayout) {
        // The store label is filled in before the capture so that the stored business_id (or "--")
        // appears in the saved image.
        mBinding.tvSaveCodeStore.text = Preferences.getString("business_id", "--")

        // The cache must be enabled and built before drawingCache is read; the bitmap reflects the
        // layout as it is drawn at that moment.
        llSaveBg.isDrawingCacheEnabled = true

        llSaveBg.buildDrawingCache()// 获取bitmap
        val drawingCache: Bitmap = llSaveBg.drawingCache
        //创建文件名

        val name = System.currentTimeMillis().toString() + ".jpg"
        //创建文件
        val file = File(this.getExternalFilesDir( Environment.DIRECTORY_PICTURES), name)
        // The file name is a millisecond timestamp, so each save creates a separate file rather
        // than overwriting the last one.
        try {
            val fos = FileOutputStream(file)
            // The boolean from compress is kept and later decides which toast is shown.
            val compress = drawingCache
                .compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
            // The written file is inserted into MediaStore under the same name, then a scan
            // broadcast for its file URI asks the media scanner to index it.
            MediaStore.Images.Media.insertImage(this.contentResolver, file.path, name, null)
            val uri = Uri.fromFile(file)
            this.applicationContext.sendBroadcast(
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
            )
            // The result toast depends only on whether compress succeeded, not on the MediaStore
            // insert or the broadcast.
            if (compress) {
                showToast("保存图片成功")
            } else {
                showToast("保存图片失败")
            }
        } catch (e: Exception) {
        }


    }
}
