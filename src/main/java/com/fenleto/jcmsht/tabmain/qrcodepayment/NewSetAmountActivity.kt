/*
 * Lets the user type a payment amount on an on-screen keypad, then creates an order for it and
 * opens NewJcmQRCodePaymentActivity with the returned counter URL. Every key press is routed
 * through inputNumber or deleteInput, which edit the text at the cursor and keep at most one dot
 * and two decimals. On confirm, the amount is checked to be positive and padded to two decimals by
 * appendDunhao before createCode sends it. In parallel, getAmountInfo fills timeThrough and
 * amountThrough for the explanation dialog and hides its icon when both are empty. The permission
 * helpers open CustomScanActivity with the current field text.
 */
package com.fenleto.jcmsht.tabmain.qrcodepayment

import android.Manifest
import android.content.Intent
import android.text.Editable
import android.widget.TextView
import android.view.View
import app.util.Preferences
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyOrderCreate
import app.util.ConfirmDialog
import app.util.ToastUtils
import app.util.ViewClickUtils
import app.dialog.SetMoneyDialog
import app.ui.binding.SetAmountBinding
import com.fenleto.jcmsht.tabmain.qrcodepayment.model.QrPaymentBean
import com.fenleto.jcmsht.tabmain.terminalbind.CustomScanActivity
import com.gyf.immersionbar.ImmersionBar
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ForwardScope
import org.json.JSONException
import org.json.JSONObject

class NewSetAmountActivity : MyBaseVBActivity<SetAmountBinding>() {

    /**
     * Filled by getAmountInfo from the info response and passed to SetMoneyDialog; they stay empty
     * until that request succeeds.
     */
    private var timeThrough = ""
    private var amountThrough = ""
    private var specialThrough = ""

    override fun initView() {

        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
        initTitle("设置金额")

        // The system keyboard is suppressed so that only the keypad below can change the field,
        // while the cursor still marks the insert position.
        mBinding.etSetMoney.showSoftInputOnFocus = false

        getAmountInfo()

        ViewClickUtils.setOnSingleClick(
            mBinding.one, mBinding.two, mBinding.three, mBinding.four,
            mBinding.five, mBinding.six, mBinding.seven, mBinding.eight,
            mBinding.nine, mBinding.zero, mBinding.delete, mBinding.dian,
            mBinding.stvSure, mBinding.ivClear,
            mBinding.ivLook
        ) {
            when (it.id) {
                R.id.one, R.id.two, R.id.three, R.id.four, R.id.five,
                R.id.six, R.id.seven, R.id.eight, R.id.nine, R.id.zero,
                R.id.dian -> {
                    val view = it as TextView
                    // A dot typed into an empty field becomes "0.", so the amount never starts
                    // with a dot.
                    if (mBinding.etSetMoney.text.isEmpty() && view.text.toString() == ".") {
                        inputNumber("0.")
                    } else {
                        val text = mBinding.etSetMoney.text
                        // A lone leading zero is replaced rather than extended: with "0" shown,
                        // pressing 5 clears the field and then inserts "5", giving "5" instead of
                        // "05". Pressing the dot keeps the zero, giving "0.".
                        if (text.startsWith("0") && !text.contains(".") && view.text.toString() != ".") {
                            mBinding.etSetMoney.setText("")
                        }
                        inputNumber(view.text.toString())
                    }
                }

                R.id.delete -> deleteInput() //删除

                R.id.ivClear -> { //清空
                    mBinding.etSetMoney.setText("")
                }

                R.id.ivLook -> { //说明
                    // If getAmountInfo has not finished yet, the dialog receives empty strings.
                    val feeDesDialog = SetMoneyDialog(this, timeThrough, amountThrough)
                    feeDesDialog.show()
                }

                R.id.stvSure -> {//确定
                    val money = getText(mBinding.etSetMoney)
                    when {
                        money.isNullOrEmpty() -> {
                            ToastUtils.toast(this, "请输入金额")
                        }
                        // An amount that does not parse as a number, such as a lone dot, is
                        // treated as zero and rejected as invalid.
                        (money.toFloatOrNull() ?: 0f) <= 0 -> {
                            ToastUtils.toast(this, "请输入有效金额")
                        }
                        else -> {
                            // The typed text is padded to two decimals before sending: "12"
                            // becomes "12.00", "12." becomes "12.00" and "12.5" becomes "12.50".
                            createCode(money + appendDunhao(getText(mBinding.etSetMoney)!!))
                        }
                    }
                }
            }
        }

    }

    /**
     * Sends the padded amount with the stored business_id, an empty title and qrType "0".
     * Navigation happens only when counter_url is non-empty; otherwise the screen stays as it is,
     * with no message.
     */
    private fun createCode(amount: String) {
        RequestClient.getInstance().orderCreate(
            BodyOrderCreate(
                Preferences.getString("business_id", ""), amount, orderTitle = "", qrType = "0"
            )
        ).subscribe(object : ProgressSubscriber<QrPaymentBean>(mActivity, true) {
            override fun onNext(objs: QrPaymentBean) {
                if (!objs.counter_url.isNullOrEmpty()) {
                    val intent = Intent()
                    // The next screen receives the same padded amount string that was sent in the
                    // order request.
                    intent.putExtra("amount", amount)
                    intent.putExtra("url", objs.counter_url)
                    intent.putExtra("scan", objs.is_scan)
                    intent.setClass(this@NewSetAmountActivity, NewJcmQRCodePaymentActivity::class.java)
                    startActivity(intent)
                }
            }
        })
    }

    private fun getAmountInfo() {
        // The response is turned into a string and parsed as JSON. Both keys are built by
        // appending the stored business_org_code.
        RequestClient.getInstance().info().subscribe(object : ProgressSubscriber<Any>(mActivity) {
            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onNext(t: Any) {
                try {
                    val json = JSONObject(t.toString())
                    timeThrough =
                        json.optString("receive_money_effective_time_${Preferences.getString("business_org_code")}") ?: ""
                    amountThrough =
                        json.optString("receive_money_limit_${Preferences.getString("business_org_code")}") ?: ""
                    if (timeThrough.isEmpty() && amountThrough.isEmpty()) {
                        mBinding.ivLook.visibility = View.GONE
                    } else {
                        mBinding.ivLook.visibility = View.VISIBLE
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * 补全小数
     * eg
     * 12345 -> .00
     * 12345. -> 00
     * 12345.2 -> 0
     */
    private fun appendDunhao(left: String): String {
        if (!left.contains(".")) {
            return ".00"
        }

        // inputNumber lets only one dot in, so the split yields two parts. For "12.5", split[1] is
        // "5", which falls to the final branch and returns "0".
        val split = left.split(".")
        if (split[1].isEmpty()) {
            return "00"
        } else if (split[1].length == 2) {
            return ""
        } else {
            return "0"
        }
    }

    /**
     * 请求权限
     */
    private fun requestScanPermissions() {
        // Camera and both storage permissions are requested together. Denied ones first get a
        // reason dialog, permanently denied ones get a dialog pointing to the app settings, and
        // the scanner opens only when all three are granted.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "需要您同意以下权限才能正常使用",
                    "确定", "取消"
                )
            }
            .onForwardToSettings(object : ForwardToSettingsCallback {
                override fun onForwardToSettings(scope: ForwardScope, deniedList: MutableList<String>) {
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "我们需要获取相机、相册、存储权限，用于二维码扫描、扫描相册二维码功能；否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->${resources.getString(R.string.app_name)}->权限",
                        "确定",
                        "取消"
                    )
                }
            })
            .request(object : RequestCallback {
                override fun onResult(
                    allGranted: Boolean,
                    grantedList: MutableList<String>,
                    deniedList: MutableList<String>
                ) {
                    if (allGranted) {
                        CustomScanActivity.launch(this@NewSetAmountActivity, getText(mBinding.etSetMoney))
                    } else {
                        showToast("请先同意权限请求方可操作")
                    }
                }
            })
    }

    /**
     * 检查相机权限，未授予时先显示权限说明
     */
    private fun checkCameraPermission() {
        // Only the camera permission is checked here. If it is missing, an explanation dialog runs
        // first and the request starts only on confirm. If it is granted, requestScanPermissions
        // still runs so that storage is also covered.
        val cameraPermission =
            PermissionX.isGranted(this, Manifest.permission.CAMERA)
        if (!cameraPermission) {
            ConfirmDialog(this).showDialog(
                "相机/相册、存储权限使用说明",
                "我们需要您的相机/相册/存储权限，用于二维码扫描，扫描相册二维码使用",
                "确定", "取消",
                object : ConfirmDialog.OnConfirmListener {
                    override fun onConfirm() {
                        requestScanPermissions()
                    }
                }
            )
        } else {
            requestScanPermissions()
        }
    }


    /**
     * 输入
     */
    private fun inputNumber(str: String) {
        // The cursor position is read before any change, so the new text is inserted where the
        // cursor was, not appended.
        val inputText = mBinding.etSetMoney.text.toString()
        val builder = StringBuilder(inputText)
        //记录光标位置
        val index = mBinding.etSetMoney.selectionStart
        //点特殊判定 (重复点)
        if (str == "." && mBinding.etSetMoney.text.contains(".")) {
            return
        }
        //小数位2位
        if (mBinding.etSetMoney.text.isNotEmpty() && mBinding.etSetMoney.text.contains(".")) {
            val split = mBinding.etSetMoney.text.split(".")
            if (split[1].length >= 2) {
                return
            }
        }
        //插入指定位置
        builder.insert(index, str)

        mBinding.etSetMoney.setText(
            Editable.Factory.getInstance().newEditable(
                builder.toString()
            )
        )

        //保持光标在本应该在的位置
        if (str.length == 2) {
            mBinding.etSetMoney.setSelection(index + 2)
        } else {
            mBinding.etSetMoney.setSelection(index + 1)
        }
    }


    /**
     * 退格
     */
    private fun deleteInput() {
        val inputText = mBinding.etSetMoney.text.toString()
        val builder = StringBuilder(inputText)
        //记录光标位置
        val index = mBinding.etSetMoney.selectionStart
        //删除操作
        if (builder.isNotEmpty() && index != 0) {
            //删除其前面的一位 删除到开头时不需要删除
            val newIndex = index - 1
            builder.deleteCharAt(newIndex)
            //重新显示新的字符串
            mBinding.etSetMoney.setText(Editable.Factory.getInstance().newEditable(builder.toString()))
            //重置光标位置为 刚才删除的位置
            mBinding.etSetMoney.setSelection(newIndex)
        }
    }

    /**
     * Supplies the binding that the base class exposes as mBinding, which initView and all the
     * helpers use.
     */
    override fun createBinding(): SetAmountBinding {
        return SetAmountBinding.inflate(layoutInflater)
    }
}
