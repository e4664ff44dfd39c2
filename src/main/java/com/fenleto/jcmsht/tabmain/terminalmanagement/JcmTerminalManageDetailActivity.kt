/*
 * Shows one bound terminal's details from the launch extras and lets the user rename it, open its
 * broadcast settings or replace it by scanning a new device code. The rename path runs from the
 * edit dialog to updateDeviceNameRemote, which updates the label only after the request succeeds.
 * The replace path runs from the confirm dialog through the camera-permission steps to a scan
 * screen started with request code 100. onActivityResult turns the scan into a device number, and
 * bindScannedDevice looks that number up before opening the bind confirmation screen. The screen
 * subscribes to EventBus in initViews and unsubscribes in onDestroy, and it closes itself when
 * ACTION_REFRESH_TERMINAL arrives.
 */
package com.fenleto.jcmsht.tabmain.terminalmanagement

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.RequiresApi
import app.util.Preferences
import app.core.ActionNames
import app.util.ConfirmDialog
import app.util.ImageLoader
import app.util.showToastWithContext
import app.ui.binding.TerminalDetailBinding
import terminal.dialog.EditTerminalDialog
import terminal.dialog.TerminalActionDialog
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyJcmUpdateCode
import com.fenleto.jcmsht.common.model.BodySelect
import com.fenleto.jcmsht.common.model.EventMessage
import com.fenleto.jcmsht.tabmain.terminalbind.CustomJcmTerminalScanActivity
import com.fenleto.jcmsht.tabmain.terminalbind.JcmTerminalBindSureActivity
import com.fenleto.jcmsht.tabmain.terminalbind.model.SelectBean
import com.permissionx.guolindev.PermissionX
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JcmTerminalManageDetailActivity : MyBaseVBActivity<TerminalDetailBinding>() {
    private var confirmDialog: TerminalActionDialog? = null
    private var editDialog: EditTerminalDialog? = null
    private var emptyValue = ""
    private val imm by lazy { getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? }

    /**
     * Fills the labels from the intent extras and uses "" for any missing value. The store name
     * comes from Preferences, not from the businessName extra that start puts in the intent.
     */
    override fun initViews() {
        setTitleText("终端详情")
        EventBus.getDefault().register(this)
        mBinding.terminalNameText.text = intent.getStringExtra("deviceAliasName") ?: ""
        mBinding.storeNameText.text = Preferences.getString("business_name") ?: ""
        mBinding.deviceNumText.text = intent.getStringExtra("deviceNum") ?: ""
        mBinding.timeText.text = intent.getStringExtra("bindTime") ?: ""
        mBinding.nameText.text = intent.getStringExtra("deviceType") ?: ""
        ImageLoader.load(intent.getStringExtra("deviceImg"), mBinding.terminalImage)

        // A new dialog is built on each click. Its confirm callback starts the permission check
        // and then dismisses the dialog.
        mBinding.changeButton.setOnClickListener {
            confirmDialog = TerminalActionDialog(mContext) {
                ensureScanPermission()
                confirmDialog!!.dismiss()
            }
            confirmDialog!!.show()
        }

        // 播报设置仅对类型为 "01" 的设备显示
        if (TextUtils.equals("01", intent.getStringExtra("deviceTypeCode"))) {
            mBinding.broadcastLayout.visibility = View.VISIBLE
        } else {
            mBinding.broadcastLayout.visibility = View.GONE
        }
        // The listener is set for every device type, but a GONE layout cannot be clicked, so only
        // type "01" devices can reach the broadcast screen.
        mBinding.broadcastLayout.setOnClickListener {
            JcmBroadCastSetActivity.start(
                this@JcmTerminalManageDetailActivity,
                intent.getStringExtra("deviceNum") ?: "",
                intent.getStringExtra("businessId") ?: ""
            )
        }
        // The dialog opens with the current label text. It stays open after input and is dismissed
        // only in updateDeviceNameRemote's success callback, so a failed request leaves it
        // showing.
        mBinding.editImage.setOnClickListener {
            val name = mBinding.terminalNameText.text.toString()
            editDialog = EditTerminalDialog(
                mContext, name
            ) { input: String -> updateDeviceNameRemote(input) }
            editDialog!!.show()
        }
    }

    /**
     * Requires the businessId and deviceNum extras to be non-null, because the !! operators throw
     * otherwise.
     */
    private fun updateDeviceNameRemote(name: String) {
        RequestClient.getInstance().updateBindJcmDeviceName(
            BodyJcmUpdateCode(
                businessId = intent.getStringExtra("businessId")!!,
                sn = intent.getStringExtra("deviceNum")!!,
                deviceAliasName = name
            )
        ).subscribe(object : ProgressSubscriber<Any>(mContext, true) {
            // Posts ACTION_REFRESH_TERMINAL_CLOSE, not the ACTION_REFRESH_TERMINAL type that
            // onMessageEvent finishes on. This screen therefore stays open and sets its own label
            // to the new name.
            override fun onNext(obj: Any) {
                EventBus.getDefault()
                    .post(EventMessage(ActionNames.ACTION_REFRESH_TERMINAL_CLOSE, ""))
                editDialog!!.dismiss()
                showToastWithContext("设备名称修改成功！")
                mBinding.terminalNameText.text = name
            }
        })
    }

    override fun createBinding(): TerminalDetailBinding {
        return TerminalDetailBinding.inflate(layoutInflater)
    }

    /**
     * 获取权限
     */
    private fun ensureScanPermission() {
        // When the camera permission is already granted, the explanation dialog is skipped.
        // Otherwise the explanation is shown first, and only its confirm button goes on to the
        // request.
        if (PermissionX.isGranted(this, Manifest.permission.CAMERA)
        ) {
            requestScanPermissionAndScan()
        } else {
            ConfirmDialog(
                this
            )
                .showConfirm("相机/相册/存储权限使用说明",
                    "我们需要您的相机/相册/存储权限，用于二维码扫描，扫描相册二维码使用",
                    "确定", "取消",
                    object : ConfirmDialog.ConfirmCallback {
                        override fun onConfirm() {
                            requestScanPermissionAndScan()
                        }
                    })
        }
    }

    private fun requestScanPermissionAndScan() {
        // Asks for the camera and both storage permissions. The scan starts only when all three
        // are granted, and any denial just shows a toast.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, "我们需要获取相机、相册、存储权限，用于二维码扫描、扫描相册二维码功能；否则"
                        + "，你将无法正常使用本应用该功能"
                        + "\n设置路径：设置->应用->" + resources.getString(R.string.app_name) + "->权限",
                    "确定",
                    "取消")
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    val intent = Intent(
                        this@JcmTerminalManageDetailActivity,
                        CustomJcmTerminalScanActivity::class.java
                    )
                    // Request code 100 must match the case that onActivityResult handles.
                    startActivityForResult(intent, 100)
                } else {
                    showToast("请先同意权限请求方可操作")
                }
            }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 is handled. A null data intent or missing extras end the method
        // quietly.
        when (requestCode) {
            100 -> if (null != data) {
                val bundle = data.extras ?: return
                // result_type 1 carries the scanned text in result_string, and 2 means decoding
                // failed. Any other value is ignored.
                when (bundle.getInt("result_type")) {
                    1 -> {
                        var deviceNum: String? = null
                        val content = bundle.getString("result_string")
                        // 扫码结果为链接时，取最后一段作为设备号
                        content?.let {
                            if (it.contains("http")) {
                                deviceNum = it.split("/").last()
                                bindScannedDevice(deviceNum!!)
                            } else {
                                bindScannedDevice(content)
                            }
                        }
                    }
                    2 -> showToastWithContext("解析二维码失败")
                }
            }
        }
    }

    private fun bindScannedDevice(deviceNum: String) {
        // Looks up the scanned number on the server before going on. The scanned number, the
        // fields returned by the server, false and the current device's number are all handed to
        // the bind confirmation screen.
        RequestClient.getInstance().select(BodySelect(deviceNum))
            .subscribe(object : ProgressSubscriber<SelectBean>(mContext, true) {
                override fun onNext(obj: SelectBean) {
                    JcmTerminalBindSureActivity.start(
                        this@JcmTerminalManageDetailActivity,
                        deviceNum,
                        obj.deviceNum,
                        obj.deviceTypeName,
                        obj.imgUrl,
                        false,
                        intent.getStringExtra("deviceNum")
                    )
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initViews, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this)
    }

    private fun getInputMethodManager(): InputMethodManager? {
        return imm
    }

    /**
     * Runs on the main thread. Only ACTION_REFRESH_TERMINAL closes the screen, and all other types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventMessage) {
        when (message.type) {
            ActionNames.ACTION_REFRESH_TERMINAL -> {
                finish()
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * Every argument may be null and is stored as an extra under its own name. The labels in
         * initViews handle nulls, but renaming needs businessId and deviceNum to be set.
         */
        fun start(
            context: Context,
            businessId: String?,
            businessName: String?,
            deviceNum: String?,
            bindTime: String?,
            deviceType: String?,
            deviceImg: String?,
            deviceTypeCode: String?,
            deviceAliasName: String?
        ) {
            val intent = Intent()
            intent.putExtra("businessId", businessId)
            intent.putExtra("businessName", businessName)
            intent.putExtra("deviceNum", deviceNum)
            intent.putExtra("bindTime", bindTime)
            intent.putExtra("deviceType", deviceType)
            intent.putExtra("deviceImg", deviceImg)
            intent.putExtra("deviceTypeCode", deviceTypeCode)
            intent.putExtra("deviceAliasName", deviceAliasName)
            intent.setClass(
                context,
                JcmTerminalManageDetailActivity::class.java
            )
            context.startActivity(intent)
        }
    }
}
