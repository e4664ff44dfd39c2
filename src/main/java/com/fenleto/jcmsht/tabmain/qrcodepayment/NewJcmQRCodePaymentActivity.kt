/*
 * Shows a payment QR code for an amount passed in the launching intent. It first encodes the
 * intent's url, then replaces that code with the server's counter_url once the order-create
 * request returns, and fills the pay-type list from the same response. initViews reads the amount,
 * url and scan extras before it calls createOrder, because the request sends the amount field.
 * qrBitmap is shared state: each successful response overwrites it, and the save action hands the
 * current bitmap to NewJcmSaveCodePicActivity. The scan action checks camera and storage
 * permissions before launching CustomScanQRActivity with the amount.
 */
package com.fenleto.jcmsht.tabmain.qrcodepayment

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import app.adapter.PayTypeAdapter
import app.ui.binding.ActivityNewQrcodePaymentBinding
import app.util.ConfirmDialog
import app.util.QrCodeUtils
import app.util.StatusBarUtils
import app.util.clickAllNoRepeat
import app.util.Preferences
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyOrderCreate
import com.fenleto.jcmsht.tabmain.qrcodepayment.model.QrPaymentBean
import com.fenleto.jcmsht.tabmain.terminalbind.CustomScanQRActivity
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope

class NewJcmQRCodePaymentActivity : MyBaseVBActivity<ActivityNewQrcodePaymentBinding>() {
    /**
     * Set together with codeImage each time, so the save action passes the same bitmap that is on
     * screen.
     */
    private var qrBitmap: Bitmap? = null
    private var amount:String = "" //显示到页面的金额
    private var url:String = ""//二维码内容
    /**
     * Only the value "1" shows the scan entry and its divider; any other value, including a
     * missing extra, hides both.
     */
    private var scanFlag:String = ""
    /**
     * Created on first access, when initViews attaches it to the recycler view.
     */
    private val payAdapter by lazy { PayTypeAdapter() }


    override fun createBinding(): ActivityNewQrcodePaymentBinding {
        return ActivityNewQrcodePaymentBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        StatusBarUtils.setStatusBarColor(mActivity, ContextCompat.getColor(this, com.fenleto.jcmsht.R.color.text_ys_blue))
        setTitle("二维码收款")
        var recyclerView = mBinding.recyclerView
        recyclerView.adapter = payAdapter
        amount = intent.getStringExtra("amount") ?: ""
        url = intent.getStringExtra("url") ?: ""
        scanFlag = intent.getStringExtra("scan") ?: ""
        mBinding.tvPaymentMoney.text = amount
        if(scanFlag =="1"){
            mBinding.scanLayout.visibility = View.VISIBLE
            mBinding.divider.visibility = View.VISIBLE
        }else{
            mBinding.scanLayout.visibility = View.GONE
            mBinding.divider.visibility = View.GONE
        }
        // Draws a 250 by 250 code from the intent url so a code is visible before the order
        // request answers; an empty url is still handed to the encoder.
        qrBitmap = QrCodeUtils.createQrCode(url, 250, 250);
        mBinding.codeImage.setImageBitmap(qrBitmap)
        // FLAG_SECURE keeps the window content out of screenshots and recordings.
        window.addFlags( WindowManager.LayoutParams.FLAG_SECURE)
        // Falls back to "--" when no business name has been stored.
        mBinding.tvPaymentStore.text = Preferences.getString("business_name", "--")

        // Handlers are chosen by view id; the refresh action re-runs createOrder, which sends
        // whatever amount is held at that moment.
        clickAllNoRepeat(mBinding.tvScanRefresh, mBinding.scanLayout, mBinding.saveCodeLayout) {
            when (it.id) {
                com.fenleto.jcmsht.R.id.tvScanRefresh -> {
                    createOrder()
                }
                com.fenleto.jcmsht.R.id.llScan -> {
                    //相机权限
                    if (PermissionX.isGranted(this, Manifest.permission.CAMERA)) {
                        requestScanPermissions()
                    } else {
                        ConfirmDialog(this).show(
                            "相机/相册/存储权限使用说明",
                            "我们需要您的相机/相册/存储权限，用于二维码扫描，扫描相册二维码使用",
                            "确定", "取消",
                            object : ConfirmDialog.ConfirmCallback {
                                override fun onConfirm() {
                                    requestScanPermissions()
                                }
                            })
                    }
                }
                com.fenleto.jcmsht.R.id.llSaveCode -> {
                    NewJcmSaveCodePicActivity.start(this,amount,qrBitmap)
                }
            }

        }

        // Runs after the views and fields are set, so the first order carries the amount from the
        // intent.
        createOrder()
    }


    /**
     * Posts an order for the stored business_id and the current amount, with a progress indicator,
     * and applies the response to the code image and the pay-type list.
     */
    private fun createOrder() {

        RequestClient.getInstance()
            .orderCreate(
                BodyOrderCreate(

                    Preferences.getString("business_id", ""),
                    amount, "", "0"
                )
            )
            .subscribe(object : ProgressSubscriber<QrPaymentBean>(mActivity, true) {
                override fun onNext(objs: QrPaymentBean) {
                    // A null or empty counter_url keeps the code already shown, for example the
                    // one drawn from the intent url.
                    if (!objs.counter_url.isNullOrEmpty()) {
                        qrBitmap =
                            QrCodeUtils.createQrCode(objs.counter_url, 250, 250);
                        mBinding.codeImage.setImageBitmap(qrBitmap)
                    }
                    // An empty list leaves the adapter's earlier items in place rather than
                    // clearing them.
                    if (objs.payModeList.isNotEmpty()) {
                        payAdapter.setList(objs.payModeList)
                    }
                }
            })
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 1001 the returned amount replaces the field, so the next createOrder
        // call and the next scan launch send the new value.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            amount = data?.getStringExtra("amount")!!
        }
    }

    private fun requestScanPermissions() {
        // Asks for camera and both storage permissions in one request. Denied ones get a reason
        // dialog, and ones that can no longer be asked for get a dialog pointing to the app's
        // permission settings.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .onExplainRequestReason(object : ExplainReasonCallback {
                override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
                    scope.showRequestReasonDialog(
                        deniedList,
                        "需要您同意以下权限才能正常使用",
                        "确定",
                        "取消"
                    )
                }
            })
            .onForwardToSettings(object : ForwardToSettingsCallback {
                override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "我们需要获取相机、相册、存储权限，用于二维码扫描、扫描相册二维码功能；否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->" + resources.getString(
                            com.fenleto.jcmsht.R.string.app_name
                        ) + "->权限",
                        "确定",
                        "取消"
                    )
                }
            })
            .request(object : RequestCallback {
                override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
                    // The scanner opens only when every requested permission is granted; any
                    // denial just shows a toast.
                    if (allGranted) {
                        CustomScanQRActivity.LAUNCHER.launch(this@NewJcmQRCodePaymentActivity,amount)
                    } else {
                        showToast("请先同意权限请求方可操作")
                    }
                }
            })
    }
}
