/*
 * Lets the user enter a payment amount with an on-screen keypad, then either opens the QR scan
 * screen with that amount or returns it to the caller. Key presses go through appendDigit and
 * deleteLastDigit, which edit the text at the cursor and enforce one decimal point and at most two
 * decimal places. On confirm, getDecimalPadding pads the value to two decimals. getInfo runs once
 * at start and fills limitAmount and effectiveTime, which the ivLook dialog reads later. The
 * permission helpers ask for camera and storage access before opening the scanner with the same
 * padded amount.
 */
package com.fenleto.jcmsht.tabmain.qrcodepayment

import android.Manifest
import android.content.Intent
import android.text.Editable
import android.view.View
import android.widget.TextView
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.tabmain.terminalbind.CustomScanQRActivity
import app.ui.binding.SetAmountBinding
import app.dialog.SetMoneyDialog
import app.util.ConfirmDialog
import app.util.clickAllNoRepeat
import app.util.showToastWithContext
import app.util.Preferences
import com.gyf.immersionbar.ImmersionBar
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import org.json.JSONException
import org.json.JSONObject

class NewCollectionSetJcmAmountActivity : MyBaseVBActivity<SetAmountBinding>() {

    /**
     * Per-organisation collection limit from getInfo; stays empty until the response arrives or if
     * the key is absent.
     */
    private var limitAmount = ""

    private var effectiveTime = ""

    override fun createBinding(): SetAmountBinding {
        return SetAmountBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        setTitleText("设置金额")
        // The system keyboard is kept hidden so the keypad views are the only input, while the
        // field can still show and move a cursor.
        mBinding.etSetMoney.showSoftInputOnFocus = false

        // Asynchronous; ivLook visibility is only settled once the response is parsed.
        getInfo()

        clickAllNoRepeat(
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
                R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine, R.id.zero, R.id.dian -> {
                    // A leading "." on an empty field becomes "0.", and appendDigit moves the
                    // cursor by two for this two-character string.
                    if (mBinding.etSetMoney.text.isEmpty() && (it as TextView).text.toString() == ".") {
                        appendDigit("0.")
                    } else {
                        // A lone leading zero is dropped when a digit follows, so "0" then "5"
                        // gives "5", not "05"; "0" then "." keeps "0.".
                        if (mBinding.etSetMoney.text.startsWith("0")) {
                            if (!mBinding.etSetMoney.text.contains(".") && (it as TextView).text.toString() != ".") {
                                mBinding.etSetMoney.setText("")
                            }
                        }
                        appendDigit((it as TextView).text.toString())
                    }
                }

                R.id.delete -> {
                    deleteLastDigit()
                }

                R.id.stvSure -> {
                    if (getText(mBinding.etSetMoney).isNullOrEmpty()) {
                        showToastWithContext(this, "请输入金额")
                        return@clickAllNoRepeat
                    }
                    // Unparsable text counts as zero, and "0." or "0.00" parse to 0, so both are
                    // rejected.
                    if ((getText(mBinding.etSetMoney).toFloatOrNull() ?: 0f) <= 0) {
                        showToastWithContext(this, "请输入有效金额")
                        return@clickAllNoRepeat
                    }
                    if (intent.getBooleanExtra("isMoney", false)) {
                        //扫静态码付款
                        CustomScanQRActivity.launch(this, getText(mBinding.etSetMoney) + getDecimalPadding(getText(mBinding.etSetMoney)!!))
                        finish()
                    } else {
                        val intent = Intent()
                        intent.putExtra("amount", getText(mBinding.etSetMoney) + getDecimalPadding(getText(mBinding.etSetMoney)!!))
                        // Result code 1 carries the padded amount under "amount".
                        setResult(1, intent)
                        finish()
                    }

                }

                R.id.ivClear -> {
                    mBinding.etSetMoney.setText("")
                }

                R.id.ivLook -> {
                    SetMoneyDialog(this, effectiveTime, limitAmount).show()
                }
            }


        }
    }


    private fun getInfo() {
        RequestClient.getInstance().info().subscribe(object : ProgressSubscriber<Any>(mContext) {
            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onNext(t: Any) {
                try {
                    val `object` = JSONObject(t.toString())
                    // The keys are suffixed with the stored business_org_code, so each
                    // organisation reads its own fields; optString gives "" for a missing key.
                    effectiveTime = `object`.optString("receive_money_effective_time_" + Preferences.getString("business_org_code")) ?: ""
                    limitAmount = `object`.optString("receive_money_limit_" + Preferences.getString("business_org_code")) ?: ""
                    // The info button is hidden only when neither value is present.
                    if (effectiveTime.isEmpty() && limitAmount.isEmpty()) {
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
     * 补齐两位小数所需的后缀
     */
    private fun getDecimalPadding(origin: String): String {
        // Examples: "12" gives ".00", "12." gives "00", "12.5" gives "0", "12.50" gives "". The
        // keypad never allows more than two decimals, so the final branch only sees one digit.
        if (!origin.contains(".")) {
            return ".00"
        }
        val splits = origin.split(".")
        if (splits[1].isEmpty()) {
            return "00"
        } else if (splits[1].length == 2) {
            return ""
        } else {
            return "0"
        }
    }

    /**
     * Stateless and shared, so one instance serves every request; it shows the rationale dialog
     * for the permissions that were denied.
     */
    private object PermissionRationaleCallback : ExplainReasonCallback {

        override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
            scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消")
        }
    }


    private fun requestScanPermissions() {
        PermissionX.init(this)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            )
            .onExplainRequestReason(PermissionRationaleCallback)
            .onForwardToSettings(object : ForwardToSettingsCallback {
                override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
                    // Shown for permanently denied permissions, with the settings path built from
                    // the app name resource.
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
                    deniedList: List<String>,
                    permanentDeniedList: List<String>
                ) {
                    // The scanner opens only when camera and both storage permissions are all
                    // granted.
                    if (allGranted) {
                        CustomScanQRActivity.launch(
                            this@NewCollectionSetJcmAmountActivity,
                            getText(mBinding.etSetMoney) + getDecimalPadding(getText(mBinding.etSetMoney)!!)
                        )
                    } else {
                        showToast("请先同意权限请求方可操作")
                    }
                }
            })
    }

    private fun checkCameraPermission() {

        // Only camera is checked here. When it is missing, an explanation dialog comes first and
        // the request starts on confirm. When it is granted, the full request still runs, so the
        // storage permissions are checked as well.
        if (!PermissionX.isGranted(this, Manifest.permission.CAMERA)) {
            ConfirmDialog(this).showConfirm(
                "相机/相册、存储权限使用说明",
                "我们需要您的相机/相册/存储权限，用于二维码扫描，扫描相册二维码使用",
                "确定",
                "取消",
                object : ConfirmDialog.ConfirmCallback {
                    override fun onConfirm() {
                        requestScanPermissions()
                    }

                })
        } else {
            requestScanPermissions()
        }


    }

    /**
     * 按下一个数字
     */
    private fun appendDigit(str: String) {
        val oldNumStr = mBinding.etSetMoney.text.toString()
        val str1 = StringBuilder(oldNumStr)
        // Insertion happens at the cursor, not at the end, so the user can edit the middle of the
        // value.
        val index = mBinding.etSetMoney.selectionStart
        // A second decimal point is ignored.
        if (str == "." && mBinding.etSetMoney.text.contains(".")) {
            return
        }
        // Once two decimal places exist, every insert is refused, even one before the point, so
        // "3.45" cannot become "13.45" by tapping.
        if (mBinding.etSetMoney.text.isNotEmpty() && mBinding.etSetMoney.text.contains(".") && (mBinding.etSetMoney.text.split(".").get(1)).length >= 2) {//有小数
            return
        }
        str1.insert(index, str)
        mBinding.etSetMoney.setText(Editable.Factory.getInstance().newEditable(str1.toString()))
        // The cursor advances past the inserted text, one position for a single key or two for
        // "0.".
        mBinding.etSetMoney.setSelection(if (str.length == 2) index + 2 else index + 1)
    }

    /**
     * 删除一个数字
     */
    private fun deleteLastDigit() {
        val oldNumStr = mBinding.etSetMoney.text.toString()
        val str1 = StringBuilder(oldNumStr)
        // Removes the character before the cursor, which is the last one only when the cursor is
        // at the end.
        val index = mBinding.etSetMoney.selectionStart
        // Nothing happens on an empty field or with the cursor at position 0, so deleteCharAt
        // never gets index -1.
        if (str1.isNotEmpty() && index != 0) {
            str1.deleteCharAt(index - 1)
            mBinding.etSetMoney.setText(Editable.Factory.getInstance().newEditable(str1.toString()))
            mBinding.etSetMoney.setSelection(index - 1)
        }
    }

}
