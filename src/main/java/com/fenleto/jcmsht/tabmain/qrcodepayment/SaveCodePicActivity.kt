/*
 * Turns an on-screen layout into an image file once storage permission is granted. Launcher.start
 * opens it with an "amount" extra, and initView blocks screenshots through FLAG_SECURE. Tapping
 * save shows an explanation dialog first if neither storage permission passes the check, then runs
 * the PermissionX request. When every permission is granted, saveLayoutAsImage takes llSaveBg's
 * drawing cache and writes it into the app's external Pictures directory. It then adds the file to
 * MediaStore, broadcasts a media scan, and shows a toast based on the compress result.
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
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import androidx.core.content.ContextCompat
import app.util.ConfirmDialog
import app.util.StatusBarUtils
import app.ui.binding.ActivitySaveCodePicBinding
import app.util.Preferences
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import java.io.File
import java.io.FileOutputStream

class SaveCodePicActivity : MyBaseVBActivity<ActivitySaveCodePicBinding>() {
    companion object Launcher {
        /**
         * The amount is passed as an intent extra, which initView requires to be present.
         */
        fun start(context: Context,amount:String) {
            val intent = Intent()
            intent.putExtra("amount", amount)
            intent.setClass(context, SaveCodePicActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(mActivity, ContextCompat.getColor(this, R.color.bg_e8))
        setTitleText("保存二维码")
        val stringExtra = intent.getStringExtra("amount")!!
        //1.设置防截屏
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        mBinding.run {
            tvSave.setOnClickListener {

                // The explanation dialog is shown only when both storage permissions fail the
                // isGranted check; otherwise the request is made directly.
                if (!PermissionX.isGranted(this@SaveCodePicActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) && !PermissionX.isGranted(this@SaveCodePicActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ConfirmDialog(this@SaveCodePicActivity).show("相册/存权限使用说明", "我们需要您的相册/存储权限，用于存储图片、视频内容、获取相册图片、视频进行内容发布", "确定", "取消", object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm() {
                            requestStorageAccess()
                        }
                    })
                } else {
                    requestStorageAccess()
                }
            }
        }
    }

    private fun requestStorageAccess() {
        // Both storage permissions are requested together. Saving runs only when every one is
        // granted, otherwise a toast is shown.
        PermissionX.init(this)
            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            .onExplainRequestReason(SavePermissionRationale) //自定义权限说明的实现类
            .onForwardToSettings { scope: ForwardScope, deniedList: List<String> ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "我们需要获取存储权限，用于图片选择；" +
                            "否则，你将无法正常使用本应用该功能" +
                            "\n设置路径：设置->应用->" + resources.getString(R.string.app_name) + "->权限",
                    "确定", "取消"
                )
            }
            .request(object : RequestCallback {
                override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
                    if (allGranted) {
                        saveLayoutAsImage( mBinding.llSaveBg)

                    } else {
                        showToast("请先同意权限请求方可操作")
                    }
                }
            })
    }

    private fun saveLayoutAsImage(llSaveBg: ShapeLinearLayout) {
        // The text view is filled from Preferences' business_id, falling back to "--", just before
        // the layout is captured.
        mBinding.tvSaveCodeStore.text = Preferences.getString("business_id", "--")
        // The drawing cache yields a bitmap of the view as it is currently drawn. That bitmap
        // becomes the saved picture.
        llSaveBg.isDrawingCacheEnabled = true
        llSaveBg.buildDrawingCache()
        val bitmap = llSaveBg.drawingCache
        // The file name is the current time in milliseconds plus ".jpg", so separate saves get
        // separate names unless they land in the same millisecond.
        val str = System.currentTimeMillis().toString() + ".jpg"
        val file = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), str)
        try {
            val fos = FileOutputStream(file)
            // Quality 100 and the returned flag decide only the toast message. The MediaStore
            // insert and broadcast run whether it is true or false.
            val b = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
            // Registers the written file with the system image store, titled with the same file
            // name.
            MediaStore.Images.Media.insertImage(contentResolver, file.path, str, null as String?)
            val uri: Uri = Uri.fromFile(file)
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
            applicationContext.sendBroadcast(intent) //这个广播的目的就是更新图库，发了这个广播进入相册就可以找到你保存的图片了！，记得要传你更新的file哦

            if (b) {
                showToast("保存图片成功")

            } else {
                showToast("保存图片失败")

            }
        } catch (e: Exception) {
        }
    }

    private object SavePermissionRationale : ExplainReasonCallback {
        override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
            scope.showRequestReasonDialog(deniedList,
                "需要您同意以下权限才能正常使用",
                "确定",
                "取消")
        }
    }

    override fun createBinding(): ActivitySaveCodePicBinding {
        return ActivitySaveCodePicBinding.inflate(layoutInflater)
    }
}
