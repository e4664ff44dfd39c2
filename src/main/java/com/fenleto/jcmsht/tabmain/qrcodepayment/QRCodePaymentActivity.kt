/*
 * Shows a payment QR code: it asks the server to create an order for the stored business id and
 * the current amount, then draws the returned counter_url as a 250×250 bitmap. The amount field is
 * shared state. It starts from the launching intent and is cleared by the clear button or replaced
 * by the amount screen's result. Every order request, save action and scan launch reads it. Two
 * layouts alternate: a fixed-amount row or a set-and-save row, chosen first by isHome and later by
 * whether amount is empty. Scanning needs a non-empty amount, and it launches the scan screen with
 * that amount only after PermissionX grants camera and storage permissions.
 */
package com.fenleto.jcmsht.tabmain.qrcodepayment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.annotation.RequiresApi
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyOrderCreate
import com.fenleto.jcmsht.tabmain.qrcodepayment.model.QrPaymentBean
import com.fenleto.jcmsht.tabmain.terminalbind.CustomScanActivity
import com.fenleto.jcmsht.tabmain.transactionrecords.TransactionRecordsActivity
import androidx.core.content.ContextCompat
import app.util.ConfirmDialog
import app.util.QrCodeUtils
import app.util.StatusBarUtils
import app.util.ViewClickUtils
import app.ui.binding.QrCodePaymentBinding
import app.util.Preferences
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope

class QRCodePaymentActivity : MyBaseVBActivity<QrCodePaymentBinding>() {
    /**
     * An empty string means no fixed amount. Each call to generateQrCode sends this value with the
     * order request.
     */
    private var amount = ""
    private var isHome = false
    private var hasAmountSet = false
    override fun initView() {
        StatusBarUtils.setStatusBarColor(mActivity, ContextCompat.getColor(this, R.color.text_ys_blue))
        setTitleText("二维码收款")
        // The launching intent must carry an "amount" string extra, because the !! throws when it
        // is absent.
        amount = intent.getStringExtra("amount")!!
        isHome = intent.getBooleanExtra("isHome",false)
        // The first layout follows the isHome flag, not the amount, so a home launch shows the
        // amount row even when amount is empty.
        if(isHome){
            mBinding.llPaymentSetMoney.visibility = View.VISIBLE
            mBinding.tvPaymentSetAndSave.visibility = View.GONE
        }else{
            mBinding.llPaymentSetMoney.visibility = View.GONE
            mBinding.tvPaymentSetAndSave.visibility = View.VISIBLE
        }
        mBinding.tvPaymentMoney.text = amount
        //1.设置防截屏
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)


        mBinding.run {
            tvPaymentStore.text = Preferences.getString("business_name", "--")
            // One listener serves all six views and picks the action by view id.
            ViewClickUtils.setOnClickListeners(arrayOf(tvPaymentSetMoney,tvPaymentSave,tvScanRefresh,tvClearAmount,llScan,llRecords)) {
                when (it.id) {
                    R.id.tvPaymentSetMoney -> {
                        val intent = Intent(this@QRCodePaymentActivity, SetAmountActivity::class.java)
                        intent.putExtra("isScan",false)
                        // A result for request code 1001 is handled in onActivityResult, which
                        // updates amount and the layout.
                        startActivityForResult(intent,1001)

                    }
                    R.id.tvPaymentSave -> {
                        // The current amount is passed as is, so it may be empty.
                        SaveCodePicActivity.start(this@QRCodePaymentActivity,amount)
                    }
                    R.id.tvScanRefresh -> {
                        // Issues a fresh order with the unchanged amount and replaces the shown
                        // code when a URL comes back.
                        generateQrCode()
                    }
                    R.id.tvClearAmount->{
                        // Clearing switches to the open-amount layout and requests a new code with
                        // an empty amount.
                        amount = ""
                        llPaymentSetMoney.visibility = View.GONE
                        tvPaymentSetAndSave.visibility = View.VISIBLE
                        generateQrCode()
                    }
                    R.id.llScan -> {
                        // With no amount, the amount screen opens in scan mode under code 1002.
                        // onActivityResult acts only on 1001, so that result does not change
                        // amount here.
                        if(amount.isNullOrEmpty()){
                            val intent = Intent(this@QRCodePaymentActivity, SetAmountActivity::class.java)
                            intent.putExtra("isScan",true)
                            startActivityForResult(intent,1002)
                        }else{
                            //相机权限判断
                            if (PermissionX.isGranted(this@QRCodePaymentActivity, Manifest.permission.CAMERA)) {
                                requestCameraPermission()
                            } else {
                                ConfirmDialog(this@QRCodePaymentActivity).show("相机/相册、存储权限使用说明", "我们需要您的相机/相册/存储权限，用于二维码扫描，扫描相册二维码使用", "确定", "取消", object : ConfirmDialog.ConfirmListener {
                                    override fun onConfirm() {

                                        requestCameraPermission()
                                    }
                                })

                            }
                        }
                    }
                    R.id.llRecords ->{
                        openActivity(TransactionRecordsActivity::class.java)
                    }
                }
            }
        }

        generateQrCode()
    }

    private fun generateQrCode() {
        // The body pairs Preferences' business_id (empty string if unset) with amount. For
        // example, amount "12.50" orders a code for that sum, and "" orders an open-amount code.
        val orderCreate= RequestClient.getInstance().orderCreate(BodyOrderCreate(Preferences.getString("business_id", ""),amount))
        orderCreate.subscribe(object : ProgressSubscriber<QrPaymentBean>(mActivity,true) {
            override fun onNext(objs: QrPaymentBean) {
                // A null or empty counter_url leaves the previously shown code in place.
                if(!objs.counter_url.isNullOrEmpty()){
                    val qrCodeBitmap = QrCodeUtils.createQrCodeBitmap(objs.counter_url, 250,250)
                    mBinding.ivCode.setImageBitmap(qrCodeBitmap)
                }

            }
        })


    }

    //相机权限判断
    private fun requestCameraPermission() {
        // All three permissions are asked for together. The scan screen opens only when every one
        // is granted, otherwise a toast is shown.
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            .onExplainRequestReason(PermissionRationale) //自定义权限说明的实现类
            .onForwardToSettings { scope: ForwardScope, deniedList: List<String> ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "我们需要获取相机、相册、存储权限，用于二维码扫描、扫描相册二维码功能；" +
                            "否则，你将无法正常使用本应用该功能" +
                            "\n设置路径：设置->应用->" + resources.getString(R.string.app_name) + "->权限",
                    "确定", "取消"
                )
            }
            .request(object : RequestCallback {
                override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
                    if (allGranted) {
                        CustomScanActivity.launch(this@QRCodePaymentActivity, amount)

                    } else {

                        showToast("请先同意权限请求方可操作")
                    }
                }
            })
    }

    /**
     * Supplies the rationale dialog PermissionX shows when a request needs explaining.
     */
    private object PermissionRationale : ExplainReasonCallback {

        override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
            scope.showRequestReasonDialog(
                deniedList,
                "需要您同意以下权限才能正常使用",
                "确定", "取消"
            )
        }
    }

    override fun createBinding(): QrCodePaymentBinding {
        return QrCodePaymentBinding.inflate(layoutInflater)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful return for request code 1001 is handled. Any other code or result code
        // is ignored.
        if(resultCode==Activity.RESULT_OK && requestCode==1001){
            //从设置金额Activity返回
            val stringExtra = data?.getStringExtra("amount")
            amount = stringExtra!!
            // An empty amount returns to the open-amount layout and reissues the code for it.
            if(stringExtra.isNullOrEmpty()){
                hasAmountSet = false

                mBinding.llPaymentSetMoney.visibility = View.GONE
                mBinding.tvPaymentSetAndSave.visibility = View.VISIBLE
                generateQrCode()
            }else{
                // A non-empty amount is displayed, the fixed-amount row is shown, and a new code
                // is issued for that amount.
                mBinding.tvPaymentMoney.text = amount
                hasAmountSet = true
                mBinding.llPaymentSetMoney.visibility = View.VISIBLE
                mBinding.tvPaymentSetAndSave.visibility = View.GONE
                generateQrCode()
            }

        }
    }
}
