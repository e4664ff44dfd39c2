/*
 * Lets the user type a payment amount on an on-screen keypad, then either scans a QR code with it,
 * opens the QR payment screen with it, or returns it to the calling screen. Two flags read from
 * the launching intent in initViews decide which of these the confirm button does, and the scan
 * flag wins over the home flag. Every keypad press goes through appendInput or deleteLastChar,
 * which rebuild the text and place the cursor after the edit. The scan branch runs
 * checkCameraPermission, then requestPermissionsAndScan, which reads the amount again only once
 * every permission is granted.
 */
package com.fenleto.jcmsht.tabmain.qrcodepayment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.binding.SetAmountBinding
import app.util.ConfirmDialog
import app.util.StatusBarUtils
import app.util.clickAllImmediate
import app.util.showToastWithContext
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.tabmain.terminalbind.CustomScanQRActivity
import com.permissionx.guolindev.PermissionX

class SetAmountActivity : MyBaseVBActivity<SetAmountBinding>() {

    /**
     * Set once in initViews from the "isScan" extra, false when absent; when true, confirm starts
     * the camera permission and scan flow.
     */
    private var fromScan = false
    /**
     * Set from the "isHome" extra; only used when fromScan is false, to choose between opening the
     * payment screen and returning a result.
     */
    private var fromHome = false

    override fun initViews() {
        StatusBarUtils.setColor( mActivity, ContextCompat.getColor( this, R.color.white ) )
        setBarTitle("设置金额")
        fromScan = intent.getBooleanExtra("isScan", false) // 从扫码入口进入
        fromHome = intent.getBooleanExtra("isHome", false)

        // Stops the system keyboard from opening, so the field changes only through the keypad
        // buttons handled below.
        mBinding.etSetMoney.showSoftInputOnFocus = false

        // 输入内容
        clickAllImmediate(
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
                mBinding.stvSure
        ) {
            // A single listener serves all thirteen buttons and branches on the view id.
            when (it.id) {
                R.id.delete -> deleteLastChar()

                R.id.dian,
                R.id.one,
                R.id.two,
                R.id.three,
                R.id.four,
                R.id.five,
                R.id.six,
                R.id.seven,
                R.id.eight,
                R.id.nine,
                R.id.zero -> {
                    val tvDes = it as TextView
                    // A decimal point typed into an empty field becomes "0.", so the amount never
                    // starts with a bare dot.
                    if (mBinding.etSetMoney.text.isEmpty() && tvDes.text.toString() == ".") {
                        appendInput("0.")
                    } else {
                        appendInput(tvDes.text.toString())
                    }
                }

                // 监听确定
                R.id.stvSure -> {
                    // The scan path checks for a non-empty field, then applies the same
                    // trailing-dot and positive-amount checks used below before scanning.
                    if (fromScan) { // 从扫码入口进入
                        if (getText(mBinding.etSetMoney).isNullOrEmpty()) {
                            showToastWithContext(this@SetAmountActivity,"请输入金额")
                            return@clickAllImmediate
                        }
                        // If the text can't be parsed, the value falls back to 0f and is rejected
                        // along with zero amounts, so "0" and "0.00" both show the invalid toast.
                        if (getText(mBinding.etSetMoney).endsWith(".") || (getText(mBinding.etSetMoney).toFloatOrNull() ?: 0f) <= 0) {
                            showToastWithContext(this@SetAmountActivity,"请输入有效金额")
                            return@clickAllImmediate
                        }

                        checkCameraPermission()
                        return@clickAllImmediate
                    } else {
                        val amount = getText(mBinding.etSetMoney)
                        if (amount.endsWith(".")) {
                            showToastWithContext(this@SetAmountActivity,"请输入有效金额")
                            return@clickAllImmediate
                        }

                        // 空或无法解析的金额按无效金额处理
                        if ((getText(mBinding.etSetMoney).toFloatOrNull() ?: 0f) <= 0) {
                            showToastWithContext(this@SetAmountActivity,"请输入有效金额")
                            return@clickAllImmediate
                        }

                        // The home entry sends the amount string and the flag on to
                        // JcmQRCodePaymentActivity and closes this screen. Any other entry returns
                        // RESULT_OK to the caller with the amount under "amount".
                        if (fromHome) {
                            if (getText(mBinding.etSetMoney).isNullOrEmpty()) {
                                showToastWithContext(this@SetAmountActivity,"输入金额不能为空")
                                return@clickAllImmediate
                            }

                            val intent = Intent()
                            intent.putExtra("isHome", fromHome)
                            intent.putExtra("amount", getText(mBinding.etSetMoney))
                            intent.setClass(this@SetAmountActivity, JcmQRCodePaymentActivity::class.java)
                            startActivity(intent)
                            finish()
                        } else {
                            val intent = Intent()
                            intent.putExtra("amount", getText(mBinding.etSetMoney))
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Inflates a fresh SetAmountBinding from this activity's layoutInflater.
     */
    override fun getViewBinding(): SetAmountBinding {
        return SetAmountBinding.inflate(layoutInflater)
    }

    /**
     * Inserts str at the current cursor and moves the cursor past it. For example, text "12" with
     * the cursor at 2 and "5" pressed gives "125" with the cursor at 3. A single "." is dropped
     * when the text already has a dot. The two-character "0." skips that check and advances the
     * cursor by 2.
     */
    private fun appendInput(str: String) {
        var cursorPos = mBinding.etSetMoney.selectionStart
        val sb = StringBuilder(mBinding.etSetMoney.text.toString())
        if ("." == str) {
            if (mBinding.etSetMoney.text.contains(".")) {
                return
            }
        }
        sb.insert(cursorPos, str) // 根据光标位置插入字符串
        // Replacing the whole text resets the selection, which is why the cursor is set again
        // afterwards.
        mBinding.etSetMoney.setText(Editable.Factory.getInstance().newEditable(sb.toString()))
        if (str.length == 2) {
            cursorPos += 2
        } else {
            cursorPos++
        }
        mBinding.etSetMoney.setSelection(cursorPos)
    }

    // 删除光标前的一个字符
    private fun deleteLastChar() {
        val sb = StringBuilder(mBinding.etSetMoney.text.toString())
        // Removes the character before the cursor. For example, "12.5" with the cursor at 4
        // becomes "12." with the cursor at 3. Nothing happens on empty text or with the cursor at
        // 0.
        val cursorPos: Int = mBinding.etSetMoney.selectionStart
        if (sb.isNotEmpty() && cursorPos != 0) {
            val deleteIndex = cursorPos - 1
            sb.deleteCharAt(deleteIndex)
            mBinding.etSetMoney.setText(Editable.Factory.getInstance().newEditable(sb.toString()))
            mBinding.etSetMoney.setSelection(deleteIndex)
        }
    }


    // 权限获取
    private fun checkCameraPermission() {
        // Without camera permission, an explanation dialog comes first and the system request runs
        // only if the user confirms; cancelling does nothing. With camera permission already
        // granted, the request runs at once, because the storage permissions may still be needed.
        when {
            !PermissionX.isGranted(
                    this@SetAmountActivity,
                    Manifest.permission.CAMERA
            ) -> {
                ConfirmDialog(this).showConfirm(
                        "相机/相册、存储权限使用说明",
                        "我们需要您的相机/相册/存储权限，用于二维码扫描，扫描相册二维码使用",
                        "确定",
                        "取消",
                        object : ConfirmDialog.OnConfirmListener {
                            override fun onConfirm() {
                                //回调被点击
                                requestPermissionsAndScan()
                            }
                        }
                )
            }

            else -> {
                requestPermissionsAndScan()
            }
        }
    }

    private fun requestPermissionsAndScan() {
        // PermissionX handles the prompts: denied permissions that can be asked for again get a
        // reason dialog, and permanently denied ones get a dialog pointing to the app's settings
        // page.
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
                            "确定",
                            "取消"
                    )
                }
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                            deniedList ,
                            "我们需要获取相机、相册、存储权限，用于二维码扫描、扫描相册二维码功能；否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->${resources.getString(R.string.app_name)}->权限",
                            "确定",
                            "取消"
                    )
                }
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        // The amount is read when the grant result arrives, and is passed to the
                        // scanner activity through its launcher.
                        val amount = getText(mBinding.etSetMoney)
                        CustomScanQRActivity.LAUNCHER.launch(this,amount)
                    } else {
                        // If any of the three permissions is denied, only a toast is shown and no
                        // scan starts.
                        showToast("请先同意权限请求方可操作")
                    }
                }
    }
}
