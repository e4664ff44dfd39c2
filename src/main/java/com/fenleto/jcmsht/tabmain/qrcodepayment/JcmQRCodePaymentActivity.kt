/*
 * Shows a payment QR code for the stored business, either with a fixed amount or with none. The
 * intent supplies the starting amount and the "isHome" flag, which picks between two layouts: the
 * amount row, or the set-amount and save actions. Every path that changes the amount (setting it,
 * clearing it, refreshing) ends in requestQrCode. That call creates an order on the server and
 * draws the returned counter URL as the QR image. Scanning, setting the amount, saving the picture
 * and viewing records each open another screen, and only a set-amount result with request code
 * 1001 comes back through onActivityResult.
 */
package com.fenleto.jcmsht.tabmain.qrcodepayment

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.annotation.RequiresApi
import app.ui.binding.QrCodePaymentBinding
import app.util.ConfirmDialog
import app.util.QrCodeUtils
import app.util.StatusBarUtils
import app.util.clickAllNoRepeat
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyOrderCreate
import com.fenleto.jcmsht.tabmain.qrcodepayment.model.QrPaymentBean
import com.fenleto.jcmsht.tabmain.terminalbind.CustomScanQRActivity
import com.fenleto.jcmsht.tabmain.transactionrecords.TransactionRecordsActivity
import androidx.core.content.ContextCompat
import app.util.Preferences
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

/**
 * 二维码收款界面
 */
class JcmQRCodePaymentActivity : MyBaseVBActivity<QrCodePaymentBinding>() {
    /**
     * Amount sent with each order request and shown on screen; an empty string selects the
     * no-amount layout when it is cleared or returned empty.
     */
    private var amount: String = ""


    private var amountSet: Boolean = false
    /**
     * Taken from the "isHome" extra and used only to choose the first layout in initViews.
     */
    private var fromHome: Boolean = false
    override fun initViews() {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(this, R.color.text_ys_blue))

        setTitleText("二维码收款")
        // The launching intent must carry an "amount" extra, because the non-null assertion throws
        // when it is absent.
        amount = intent.getStringExtra("amount")!!
        fromHome = intent.getBooleanExtra("isHome",false)
        // Entry from home shows the amount row and hides the set/save actions; any other entry
        // does the reverse.
        if(fromHome){
            mBinding.llPaymentSetMoney.visibility =View.VISIBLE
            mBinding.tvPaymentSetAndSave.visibility = View.GONE
        }else{
            mBinding.llPaymentSetMoney.visibility =View.GONE
            mBinding.tvPaymentSetAndSave.visibility = View.VISIBLE
        }
        mBinding.tvPaymentMoney.text = amount

        //防止截屏
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Store label comes from preferences, with "--" shown when no business_name is stored.
        mBinding.tvPaymentStore.text = Preferences.getString("business_name", "--")
        // One handler is registered for all six views, and the branch is picked by the clicked
        // view's id.
        clickAllNoRepeat(
            mBinding.tvPaymentSetMoney,
            mBinding.tvPaymentSave,
            mBinding.tvScanRefresh,
            mBinding.tvClearAmount,
            mBinding.llScan,
            mBinding.llRecords
        ) {
            when (it.id) {
                R.id.llRecords -> {
                    navigateTo(TransactionRecordsActivity::class.java)
                }
                R.id.llScan -> {
                    // With an amount already present, tapping scan goes on toward the scanner;
                    // with none, SetAmountActivity opens first with isScan=true under request code
                    // 1002, while onActivityResult acts only on 1001.
                    if(amount.isNotEmpty()){
                        // Only the camera permission is checked here; when it is missing, an
                        // explanation dialog comes first and triggerScan runs from its confirm
                        // callback.
                        if (!PermissionX.isGranted(this, Manifest.permission.CAMERA)) {
                            ConfirmDialog(this).show("相机/相册、存储权限使用说明", "我们需要您的相机/相册/存储权限，用于二维码扫描，扫描相册二维码使用", "确定", "取消", object : ConfirmDialog.ConfirmCallback {
                                override fun onConfirm() {
                                    triggerScan()
                                }
                            })
                        } else {
                            triggerScan()
                        }
                    }else{
                        val intent = Intent(this, SetAmountActivity::class.java)
                        intent.putExtra("isScan",true)
                        startActivityForResult(intent, 1002)
                    }

                }
                //设置金额
                R.id.tvPaymentSetMoney -> {
                    // isScan=false with request code 1001, so the chosen amount returns through
                    // onActivityResult and triggers a new code.
                    val intent = Intent(this, SetAmountActivity::class.java)
                    intent.putExtra("isScan",false)
                    startActivityForResult(intent, 1001)
                }
                //刷新二维码
                R.id.tvScanRefresh -> {
                    requestQrCode()
                }
                //清空金额
                R.id.tvClearAmount -> {
                    // Clearing resets the amount before the request, so the new order is created
                    // with an empty amount and the no-amount layout is shown.
                    amount = ""
                    mBinding.llPaymentSetMoney.visibility =View.GONE
                    mBinding.tvPaymentSetAndSave.visibility = View.VISIBLE
                    requestQrCode()
                }
                //保存二维码图片
                R.id.tvPaymentSave -> {
                    JcmSaveCodePicActivity.start(this, amount)
                }
            }

        }
        // First code request, made once all views and click handlers are set up, using the amount
        // read from the intent.
        requestQrCode()
    }

    override fun createBinding(): QrCodePaymentBinding {
        return QrCodePaymentBinding.inflate(layoutInflater)
    }

    /**
     * 获取二维码
     */
    private fun requestQrCode() {
        // Order body pairs the stored business_id (empty if unset) with the current amount.
        RequestClient.getInstance().orderCreate(
            BodyOrderCreate(
                Preferences.getString("business_id", ""),
                amount
            )
        )
            .subscribe(object : ProgressSubscriber<QrPaymentBean>(activity, true) {
                override fun onNext(objs: QrPaymentBean) {
                    // A null or empty counter_url leaves the previously shown image in place;
                    // otherwise the URL is encoded into a 250x250 bitmap.
                    if (!objs.counter_url.isNullOrEmpty()) {
                        val qrBitmap: Bitmap = QrCodeUtils.createQrBitmap(
                            objs.counter_url,
                            250,
                            250
                        )
                        mBinding.ivCode.setImageBitmap(qrBitmap)
                    }
                }
            })
    }

    /**
     * 申请相机与存储权限后打开扫码页
     */
    private fun triggerScan() {
        // Asks for the camera and both storage permissions together. Denials that can be explained
        // get the shared rationale dialog, and permanent denials get a dialog naming the settings
        // path. The scanner is launched with the current amount only when all three are granted;
        // otherwise a toast is shown.
        PermissionX
            .init(this)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
            .onExplainRequestReason(QrPaymentPermissionRationale)
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "我们需要获取相机、相册、存储权限，用于二维码扫描、扫描相册二维码功能；否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->${resources.getString(R.string.app_name)}->权限",
                    "确定",
                    "取消"
                )
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    CustomScanQRActivity.LAUNCHER.launch(this, amount)
                } else {
                    showToast("请先同意权限请求方可操作")
                }
            }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results for request code 1001 are handled; the returned intent must
        // carry an "amount" extra or the assertion throws.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                val amountString = data?.getStringExtra("amount")
                amount = amountString!!
                // An empty result switches back to the no-amount layout and requests a new
                // code.
                if (amountString.isEmpty()) {
                    amountSet = false
                    mBinding.llPaymentSetMoney.visibility =View.GONE
                    mBinding.tvPaymentSetAndSave.visibility = View.VISIBLE
                    requestQrCode()
                } else {
                    mBinding.tvPaymentMoney.text =amount
                    amountSet = true
                    mBinding.llPaymentSetMoney.visibility =View.VISIBLE
                    mBinding.tvPaymentSetAndSave.visibility = View.GONE
                    requestQrCode()
                }
            }
        }
    }

    /**
     * Stateless rationale callback used by triggerScan; it shows the denied permissions under one
     * generic message.
     */
    object QrPaymentPermissionRationale : ExplainReasonCallback {

        override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
            scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消")
        }
    }
}
