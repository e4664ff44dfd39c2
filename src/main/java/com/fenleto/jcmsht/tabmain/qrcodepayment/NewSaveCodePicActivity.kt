/*
 * Shows a store's payment QR code on a card and lets the user save that card as an image.
 * initViews picks amount and payType from the stored org code, fills the card, blocks screenshots
 * and calls loadPaymentQrCode, which creates an order on the server and draws the returned
 * counter_url as a QR image. The save button leads to requestStoragePermission, with an
 * explanation dialog first when neither storage permission is held. Once every requested
 * permission is granted, saveViewAsImage renders llSaveBg to a file, adds it to the media store
 * and reports the result by toast.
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
import android.view.WindowManager

import com.hjq.shape.layout.ShapeLinearLayout
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyOrderCreate
import com.fenleto.jcmsht.tabmain.qrcodepayment.model.QrPaymentBean

import androidx.core.content.ContextCompat
import app.util.ConfirmDialog
import app.util.QrCodeUtils
import app.util.StatusBarUtils
import app.ui.binding.ActivityNewSaveCodePicBinding
import app.util.Preferences
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope

import java.io.File
import java.io.FileOutputStream

class NewSaveCodePicActivity : MyBaseVBActivity<ActivityNewSaveCodePicBinding>() {

    companion object Launcher{
        /**
         * Starts this screen with the amount and bitmap as extras named "amount" and "bitmap";
         * initViews reads them back under the same keys.
         */
        fun launch(context: Context, amount: String, bitmap: Bitmap?) {
            val intent = Intent()
            intent.putExtra("amount", amount)
            intent.putExtra("bitmap", bitmap)
            intent.setClass(context, NewSaveCodePicActivity::class.java)
            context.startActivity(intent)
        }
    }

    private var amount = ""
    private var payType = ""

    /**
     * Sends business_id, the current amount, an empty string and payType, so initViews must set
     * amount and payType before this runs.
     */
    private fun loadPaymentQrCode() {
        RequestClient.getInstance().orderCreate(
            BodyOrderCreate(
                Preferences.getString("business_id",""),
                amount,"",payType
            )
        ).subscribe(object : ProgressSubscriber<QrPaymentBean>(mActivity,true){
            override fun onNext(objs: QrPaymentBean) {
                // A null or empty counter_url leaves the image view unchanged, so no QR code is
                // shown.
                if (!objs.counter_url.isNullOrEmpty()){
                    val bm = QrCodeUtils.createQrCode(objs.counter_url, 250, 250)
                    binding.saveCodeImage.setImageBitmap(bm)
                }
            }
        })
    }

    override fun initViews() {
        StatusBarUtils.setColor(mActivity, ContextCompat.getColor(this, R.color.bg_e8))
        setTitle("保存二维码")
        // Org code "02" gets a fixed amount with payType "0" and a visible payment row; any other
        // code gets an empty amount, payType "1" and a hidden row.
        if ("02"==Preferences.getString("business_org_code")){
            // The !! throws if the launch intent has no "amount" extra, so this branch needs the
            // screen to be opened through launch.
            amount = intent.getStringExtra("amount")!!
            payType = "0"
            binding.llPayment.visibility = View.VISIBLE
        }else{
            amount = ""
            payType = "1"
            binding.llPayment.visibility = View.GONE
        }
        //接收参数
        val bitmap: Bitmap? = intent.getParcelableExtra("bitmap")
        binding.tvPaymentMoney.text = amount
        binding.tvSaveCodeStore.text = Preferences.getString("business_name")
        //设置属性，防止截屏
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        //保存本地
        binding.stvSave.setOnClickListener {
            // Holding either storage permission skips the explanation dialog. The request still
            // asks for both permissions.
            if (PermissionX.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || PermissionX.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)){
                requestStoragePermission()
            } else {
                ConfirmDialog(this)
                    .show("相册/存权限使用说明","我们需要您的相册/存储权限，用于存储图片、视频内容、获取相册图片、视频进行内容发布",
                        "确定","取消",object : ConfirmDialog.OnConfirmListener {
                            override fun onConfirm() {
                                requestStoragePermission()
                            }
                        })
            }
        }
        loadPaymentQrCode()
    }

    /**
     * 申请存储权限
     */
    private fun requestStoragePermission(){
        // The onResult callback below runs only after PermissionX has handled the rationale and
        // settings dialogs.
        PermissionX.init(this).permissions(*arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
            .onExplainRequestReason(PermissionRationale)
            .onForwardToSettings(object : ForwardToSettingsCallback {
                override fun onForwardToSettings(scope: ForwardScope, deniedList: MutableList<String>) {
                    // Shown for permissions that were denied permanently. The text names the app
                    // through R.string.app_name so the settings path matches the installed app.
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "我们需要获取存储权限，用于图片选择；" +
                                "否则，你将无法正常使用本应用该功能\n" +
                                "设置路径：设置->应用->"+resources.getString(R.string.app_name)+"->权限",
                        "确定", "取消"
                    )
                }
            })
            .request(object : RequestCallback {
                override fun onResult(
                    allGranted: Boolean,
                    grantedList: List<String>,
                    deniedList: List<String>
                ) {
                    // A partial grant counts as a failure, because allGranted needs both
                    // permissions.
                    if(allGranted){
                        val view: ShapeLinearLayout = binding.llSaveBg
                        saveViewAsImage(view)
                    }else{
                        showToast("请先同意权限请求方可操作")
                    }
                }
            })
    }

    /**
     * 将一个View的整个布局内容保存到特定的文件夹
     */
    private fun saveViewAsImage(view: ShapeLinearLayout) {
        //开启绘图缓存
        view.isDrawingCacheEnabled = true
        //生成绘图缓存
        view.buildDrawingCache()
        //获取该视图的图像
        val bitmap = view.drawingCache
        // The name is the current time in milliseconds, so each tap makes a new file.
        val saveName = System.currentTimeMillis().toString() + ".jpg"
        // Writes to this app's own external Pictures folder.
        val file = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), saveName)
        try {
            val fos = FileOutputStream(file)
            //将图片完整地写入到输出流
            val isSuccess = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
            // Copies the written file into the system image store, so it shows up in the gallery.
            MediaStore.Images.Media.insertImage(contentResolver, file.path, saveName, null)
            val uri = Uri.fromFile(file)
            // Asks the media scanner to index the file at its own path as well.
            applicationContext.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri))
            if (isSuccess) {
                showToast("保存图片成功")
            } else {
                showToast("保存图片失败")
            }
        } catch (e: Exception) { }
    }

    /**
     * Gives a fixed explanation when PermissionX decides a reason should be shown before asking
     * again.
     */
    private object PermissionRationale : ExplainReasonCallback {
        override fun onExplainReason(scope: ExplainScope, deniedList: MutableList<String>) {
            scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消")
        }
    }

    override fun createBinding(): ActivityNewSaveCodePicBinding { return ActivityNewSaveCodePicBinding.inflate(layoutInflater) }
}
