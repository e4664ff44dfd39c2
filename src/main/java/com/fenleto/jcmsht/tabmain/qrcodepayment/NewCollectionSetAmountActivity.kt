/*
 * Collects a payment amount through an on-screen keypad. It then either opens the scan screen with
 * that amount or returns it to the caller as a result. Keypad buttons feed appendDigit and
 * deleteDigit, which rebuild the field text around the cursor. The confirm button checks the value
 * and pads it to two decimals using decimalPadding. loadLimitInfo fills limit and effectiveTime
 * for the current business org; those values control an info icon that opens SetMoneyDialog.
 */
package com.fenleto.jcmsht.tabmain.qrcodepayment

import android.Manifest
import android.content.Intent
import android.text.Editable
import android.view.View
import android.widget.TextView
import app.dialog.SetMoneyDialog
import app.util.ConfirmDialog
import app.util.ToastUtils
import app.util.ViewClickUtils
import app.ui.binding.SetAmountBinding
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.tabmain.terminalbind.CustomScanActivity
import com.gyf.immersionbar.ImmersionBar
import app.util.Preferences
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope
import org.json.JSONException
import org.json.JSONObject

class NewCollectionSetAmountActivity : MyBaseVBActivity<SetAmountBinding>() {
    override fun createBinding(): SetAmountBinding = SetAmountBinding.inflate(layoutInflater)

    /**
     * limit and effectiveTime stay empty until loadLimitInfo's onNext parses a response, so
     * opening the dialog before that shows empty values.
     */
    private var limit = ""
    private var effectiveTime = ""
    private var remark = ""

    private fun loadLimitInfo() {
        RequestClient.getInstance().info()
            .subscribe(object : ProgressSubscriber<Any>(mContext) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(t: Any) {
                    try {
                        val data = JSONObject(t.toString())
                        // Both keys end with the stored business_org_code, so each org reads its
                        // own entries; optString yields an empty string when the key is absent.
                        effectiveTime = data.optString("receive_money_effective_time_${Preferences.getString("business_org_code")}") ?: ""

                        limit = data.optString("receive_money_limit_${Preferences.getString("business_org_code")}") ?: ""

                        // The info icon shows only when at least one of the two values is present.
                        if (effectiveTime.isNotEmpty() || limit.isNotEmpty()) {
                            mBinding.ivLook.visibility = View.VISIBLE
                        } else {
                            mBinding.ivLook.visibility = View.GONE
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * 对于小数的补位处理
     */
    private fun decimalPadding(text: String): String {
        // Returns only the suffix to append, not the padded string: "12" gives ".00", "12." gives
        // "00", "12.5" gives "0" and "12.50" gives "", so every result ends with two decimals.
        if (!text.contains(".")) {
            return ".00"
        }
        val numArray = text.split(".")
        if (numArray[1].isEmpty()) {
            return "00"
        }
        if (numArray[1].length == 2) {
            return ""
        }
        return "0"
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
        setTitleText("设置金额")
        // Keeps the system keyboard from opening, so text enters only through the keypad buttons
        // below.
        mBinding.etSetMoney.showSoftInputOnFocus = false
        loadLimitInfo()
        ViewClickUtils.setOnClick(
            mBinding.one,
            mBinding.two,
            mBinding.three,
            mBinding.four,
            mBinding.five,
            mBinding.six,
            mBinding.seven,
            mBinding.eight,
            mBinding.nine,
            mBinding.zero,
            mBinding.delete,
            mBinding.dian,
            mBinding.stvSure,
            mBinding.ivClear,
            mBinding.ivLook
        ) {
            when (it.id) {

                R.id.ivLook -> {
                    SetMoneyDialog(this, effectiveTime, limit).show()
                }

                R.id.delete -> {
                    deleteDigit()
                }

                R.id.stvSure -> {
                    if (getText(mBinding.etSetMoney).isNullOrEmpty()) {
                        ToastUtils.show(this, "请输入金额")
                        return@setOnClick
                    }
                    // Reached only with non-empty text. "0", "0.", "0.00" and text that does not
                    // parse, such as a lone dot left by a delete, are rejected here.
                    if ((getText(mBinding.etSetMoney).toFloatOrNull() ?: 0f) <= 0) {
                        ToastUtils.show(this, "请输入有效金额")
                        return@setOnClick
                    }

                    // The isMoney extra chooses between opening the scan screen and handing the
                    // amount back to the caller.
                    if (intent.getBooleanExtra("isMoney", false)) {
                        CustomScanActivity.launch(this,getText(mBinding.etSetMoney)+decimalPadding(getText(mBinding.etSetMoney)!!))
                        return@setOnClick
                    }

                    // The caller receives result code 1 with the padded string under "amount", for
                    // example "8.5" becomes "8.50".
                    val mIntent = Intent()
                    mIntent.putExtra("amount", getText(mBinding.etSetMoney)+decimalPadding(getText(mBinding.etSetMoney)!!))
                    setResult(1, mIntent)
                    finish()
                }

                R.id.ivClear -> {
                    mBinding.etSetMoney.setText("")
                }

                R.id.zero,
                R.id.one,
                R.id.two,
                R.id.three,
                R.id.four,
                R.id.five,
                R.id.six,
                R.id.seven,
                R.id.eight,
                R.id.nine,
                R.id.dian -> {
                    // The button's own label is the character typed; the dot key is recognised by
                    // its label being ".".
                    val digit = (it as TextView).text.toString()

                    //先设置整数部分
                    if (mBinding.etSetMoney.text.isEmpty() && digit == ".") {
                        appendDigit("0.")
                        return@setOnClick
                    }
                    // Replaces a lone leading zero: with "0" shown, pressing 5 clears the field
                    // and then appends, giving "5" rather than "05"; pressing 0 again still gives
                    // "0".
                    if (mBinding.etSetMoney.text.startsWith("0") && !mBinding.etSetMoney.text.contains(".") && digit != ".") {
                        mBinding.etSetMoney.setText("")
                    }
                    appendDigit(digit)
                }
            }
        }
    }

    //数字键盘的点击事件
    private fun appendDigit(str: String) {
        var text = mBinding.etSetMoney.text.toString()
        val builder = StringBuilder(text)
        // Insertion happens at the cursor, not at the end, so a digit can go into the middle of
        // the amount.
        var index = mBinding.etSetMoney.selectionStart

        // A second dot is ignored, keeping at most one decimal point.
        if (str == "." && mBinding.etSetMoney.text.contains(".")) {
            //重复输入，点不需要添加
            return
        }
        // Once two decimals exist, every key is ignored, even a digit aimed at the integer part:
        // with "12.34" and the cursor at 1, pressing 5 changes nothing.
        if (mBinding.etSetMoney.text.isNotEmpty() && mBinding.etSetMoney.text.contains(".")) {
            if (mBinding.etSetMoney.text.split(".")[1].length >= 2) {
                return
            }
        }
        builder.insert(index, str)
        mBinding.etSetMoney.setText(
            Editable.Factory.getInstance()
                .newEditable(builder.toString())
        )
        // The cursor moves past the inserted text; "0." is the only two-character input, so it
        // advances by two.
        mBinding.etSetMoney.setSelection(if (str.length == 2) index+2 else index+1)
    }

    //删除数字
    private fun deleteDigit() {
        var text = mBinding.etSetMoney.text.toString()
        val builder = StringBuilder(text)
        val index = mBinding.etSetMoney.selectionStart
        // Nothing happens when the field is empty or the cursor is at the start. Otherwise the
        // character before the cursor is removed and the cursor steps back: "12.5" with the cursor
        // at 4 becomes "12." with the cursor at 3.
        if (builder.isNotEmpty() && index != 0) {
            val selectPos = index - 1
            builder.deleteCharAt(selectPos)
            mBinding.etSetMoney.setText(
                Editable.Factory.getInstance()
                    .newEditable(builder.toString())
            )
            mBinding.etSetMoney.setSelection(selectPos)
        }

    }

    /**
     * Shows the system reason dialog for the denied permissions, with fixed confirm and cancel
     * labels.
     */
    private object PermissionDeniedHandler : ExplainReasonCallback {
        override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
            scope.showRequestReasonDialog(
                deniedList,
                "需要您同意以下权限才能正常使用",
                "确定",
                "取消"
            )
        }
    }

    /**
     * Requests camera and both storage permissions together; a permanent denial leads to a
     * settings dialog, and the scan screen opens with the padded amount only when all are granted.
     */
    private fun requestCameraPermission() {
        PermissionX.init(this)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .onExplainRequestReason(PermissionDeniedHandler)
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "我们需要获取相机、相册、存储权限，用于二维码扫描、扫描相册二维码功能；否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->${this.resources.getString(R.string.app_name)}->权限",
                    "确定",
                    "取消"
                )
            }.request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    CustomScanActivity.launch(this,getText(mBinding.etSetMoney)+decimalPadding(getText(mBinding.etSetMoney)!!))
                } else {
                    showToast("请先同意权限请求方可操作")
                }
            }
    }

    /**
     * Only the camera permission decides whether the explanation dialog appears first. Even when
     * it is already granted, the request still runs so storage is covered. No cancel listener is
     * passed, so only confirm continues.
     */
    private fun checkPermissionAndScan() {
        if (!PermissionX.isGranted(this, Manifest.permission.CAMERA)) {
            ConfirmDialog(this).showTip(
                "相机/相册、存储权限使用说明",
                "我们需要您的相机/相册/存储权限，用于二维码扫描，扫描相册二维码使用",
                "确定",
                "取消",
                object : ConfirmDialog.OnConfirmListener {
                    override fun onConfirm() {
                        requestCameraPermission()
                    }
                })
        } else {
            requestCameraPermission()
        }
    }

}
