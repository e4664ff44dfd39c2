/*
 * Shows a collection QR code for the current business and keeps it in step with an optional fixed
 * amount. On opening, on refresh, after an amount is set and after it is cleared, createOrder asks
 * the server for an order; it draws the returned counter URL as a QR image, fills the pay-type
 * list and shows or hides the scan entry. payAmount is the state shared by these paths: the
 * set-amount screen returns it with request code 1001. The scan entry first explains and requests
 * camera and storage permissions, then either asks for an amount or opens the scanner with it.
 */
package com.fenleto.jcmsht.tabmain.qrcodepayment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat

import app.adapter.PayTypeAdapter
import app.util.ConfirmDialog
import app.util.QrCodeUtils
import app.util.StatusBarUtils
import app.util.clickAllNoRepeat
import app.ui.binding.ActivityNewCollectionQRcodePaymentBinding
import app.util.Preferences

import com.fenleto.jcmsht.R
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

/**
 * 二维码收款界面
 */
class NewJcmCollectionQRCodePaymentActivity : MyBaseVBActivity<ActivityNewCollectionQRcodePaymentBinding>() {


    /**
     * Empty means no fixed amount; it is sent as-is in the order body, and the scan path uses
     * emptiness to decide whether to ask for an amount first.
     */
    private var payAmount: String = ""      //支付金额
    private var payMemo: String = ""
    private var payRemark: String = ""
    /**
     * Replaced only when a response carries a non-empty counter_url, so an empty URL leaves the
     * previous code on screen.
     */
    private var qrBitmap: Bitmap? = null
    /**
     * Created once on first use in initViews; later responses from createOrder update this same
     * instance.
     */
    private val payModeAdapter by lazy { PayTypeAdapter() }


    override fun initViews() {
        StatusBarUtils.setStatusBarColor(mActivity, ContextCompat.getColor(this@NewJcmCollectionQRCodePaymentActivity, R.color.text_ys_blue))
        setToolbarTitle("二维码收款")
        mBinding.recyclerView.adapter = payModeAdapter

        // payAmount is still empty here, so the amount label starts blank.
        mBinding.paymentMoneyText.text = payAmount
        //防止截屏
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Shows "--" when no business name has been saved.
        mBinding.paymentStoreText.text = Preferences.getString("business_name", "--")
        //点击事件
        clickAllNoRepeat(mBinding.scanRefreshText, mBinding.scanLayout, mBinding.saveCodeLayout, mBinding.setClearMoneyText) {
            // Only the four views passed to clickAllNoRepeat reach this block; a clicked id that
            // matches no branch does nothing.
            when (it.id) {
                R.id.tvScanRefresh -> {

                    createOrder()
                }

                R.id.llScan -> {
                    // The explanation dialog appears only when the camera is not granted, but
                    // requestPermissionsAndScan still asks for all three permissions either way.
                    if (!PermissionX.isGranted(this@NewJcmCollectionQRCodePaymentActivity, "android.permission.CAMERA")) {
                        ConfirmDialog(this@NewJcmCollectionQRCodePaymentActivity).show(
                            "相机/相册/存储权限使用说明", "我们需要您的相机/相册/存储权限，用于二维码扫描，扫描相册二维码使用", "确定", "取消",
                            object : ConfirmDialog.ConfirmCallback {
                                override fun onConfirm() {
                                    requestPermissionsAndScan()
                                }
                            })
                    } else {
                        requestPermissionsAndScan()
                    }

                }

                R.id.tvSetClearMoney -> {
                    // The button label doubles as the state flag: "设置金额" means no amount is set,
                    // and onActivityResult switches it to "清空金额".
                    if (getTextString(mBinding.setClearMoneyText) == "设置金额") {
                        //设置金额
                        val intent = Intent()
                        // isMoney is false here and true in the scan path, which tells the
                        // set-amount screen which flow opened it.
                        intent.putExtra("isMoney", false)
                        intent.setClass(this@NewJcmCollectionQRCodePaymentActivity, NewCollectionSetJcmAmountActivity::class.java)
                        // 1001 is the request code that onActivityResult checks.
                        startActivityForResult(intent, 1001)
                    } else {
                        //清除金额
                        payAmount = ""
                        mBinding.setClearMoneyText.text = "设置金额"
                        mBinding.moneyLayout.visibility = View.GONE
                        // The order is recreated with an empty amount, so the new QR code no
                        // longer carries one.
                        createOrder()
                    }
                }

                R.id.llSaveCode -> {
                    // business_org_code "03" opens the large-amount save screen and "01" opens the
                    // picture save screen; any other value does nothing.
                    if ("03" == Preferences.getStringValue("business_org_code")) {
                        this.navigateTo(SaveJcmLargeAmountActivity::class.java)

                    } else if ("01" == Preferences.getStringValue("business_org_code")) {
                        this.navigateTo(NewJcmSaveCodePicActivity::class.java)
                    }


                }
            }
        }
        // First order request, made with an empty amount.
        createOrder()

    }

    /**
     * 说明申请权限的原因
     */
    private object PermissionDeniedHandler : ExplainReasonCallback {
        /**
         * Used when some permissions were denied but can still be asked for again.
         */
        override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
            scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消")
        }
    }

    /**
     * 申请相机与 读写权限
     */
    private fun requestPermissionsAndScan() {
        PermissionX.init(this@NewJcmCollectionQRCodePaymentActivity)
            .permissions(
                "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            )
            .onExplainRequestReason(PermissionDeniedHandler)
            .onForwardToSettings(object : ForwardToSettingsCallback {
                // Used for permissions denied for good; the dialog gives the settings path built
                // from the app name.
                override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
                    scope.showForwardToSettingsDialog(deniedList, "我们需要获取相机、相册、存储权限，用于二维码扫描、扫描相册二维码功能；否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->${resources.getString(R.string.app_name)}->权限", "确定", "取消")
                }
            })
            .request(object : RequestCallback {
                override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
                    // With an empty amount, the set-amount screen is opened with startActivity,
                    // not for a result, so onActivityResult here does not receive its result;
                    // otherwise the scanner opens with payAmount.
                    if (allGranted) {
                        //成功
                        if (payAmount.isNullOrEmpty()) {
                            // 设置金额
                            val intent = Intent()
                            intent.putExtra("isMoney", true)
                            intent.setClass(this@NewJcmCollectionQRCodePaymentActivity, NewCollectionSetJcmAmountActivity::class.java)
                            startActivity(intent)
                        } else {
                            //启动扫码界面
                            CustomScanQRActivity.LAUNCHER.launch(this@NewJcmCollectionQRCodePaymentActivity, payAmount)
                        }
                    } else {
                        // Any denial, even of one permission, ends here.
                        showToast("请先同意权限请求方可操作")
                    }
                }
            })
    }


    private fun createOrder() {
        // Sends the saved business id (empty if none), payAmount, and the fixed values "" and "0";
        // ProgressSubscriber shows progress while the request runs.
        RequestClient.getInstance()
            .orderCreate(
                BodyOrderCreate(Preferences.getString("business_id", ""), payAmount, "", "0")
            )
            .subscribe(object : ProgressSubscriber<QrPaymentBean>(mActivity, true) {
                override fun onNext(objs: QrPaymentBean) {
                    if (!objs.counter_url.isNullOrEmpty()) {
                        // The QR image is 250 by 250 pixels.
                        qrBitmap = QrCodeUtils.createQrCode(objs.counter_url, 250, 250)
                        mBinding.codeImage.setImageBitmap(qrBitmap)
                    }
                    // An empty list leaves the previous pay types shown.
                    if (objs.payModeList.isNotEmpty()) {
                        payModeAdapter.setList(objs.payModeList)
                    }
                    // Only the exact value "1" shows the scan entry and its divider; any other
                    // value hides both.
                    if (objs.is_scan == "1") {
                        mBinding.scanLayout.visibility = View.VISIBLE
                        mBinding.lineView.visibility = View.VISIBLE
                    } else {
                        mBinding.scanLayout.visibility = View.GONE
                        mBinding.lineView.visibility = View.GONE
                    }

                }
            })
    }

    //设置金额
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result without data changes nothing, whatever its codes are.
        if (data == null) {
            return
        }
        // Only result code 1 for request 1001 is accepted.
        if (resultCode == 1 && requestCode == 1001) {
            // The set-amount screen must return an "amount" extra; a missing one throws here.
            payAmount = data.getStringExtra("amount")!!
            mBinding.setClearMoneyText.text = "清空金额"
            mBinding.paymentMoneyText.text = payAmount

            // The label already reads "清空金额"; an empty returned amount only hides the amount row.
            if (payAmount.isNullOrEmpty()) {
                mBinding.moneyLayout.visibility = View.GONE
            } else {
                mBinding.moneyLayout.visibility = View.VISIBLE
            }
            // Rebuilds the QR code with the new amount.
            createOrder()
        }
    }

    /**
     * Inflates the layout binding that the screen reaches through mBinding.
     */
    override fun createBinding() = ActivityNewCollectionQRcodePaymentBinding.inflate(layoutInflater)
}
