/*
 * Screen for binding a terminal. Tapping the scan area checks the camera permission, shows an
 * explanation dialog first if it is missing, requests camera and storage through PermissionX, and
 * opens CustomJcmTerminalScanActivity for a result. A result bundle with result_type 1 carries the
 * scanned text. URL-like text is cut down to its last path segment, looked up through the select
 * API, and the matched device opens JcmTerminalBindSureActivity. result_type 2 shows a failure
 * toast.
 */
package com.fenleto.jcmsht.tabmain.terminalbind

import android.Manifest
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import app.ui.binding.ActivityTerminalBindBinding
import app.util.ConfirmDialog
import app.util.clickAllNoRepeat
import app.util.showToastWithContext
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodySelect
import com.fenleto.jcmsht.tabmain.terminalbind.model.SelectBean
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

class JcmTerminalBindActivity : MyBaseVBActivity<ActivityTerminalBindBinding>() {

    companion object {
        const val REQUEST_CODE_SCAN = 100
    }

    private fun selectDevice(result: String) {
        RequestClient.getInstance().select(BodySelect(result)).subscribe(object : ProgressSubscriber<SelectBean>(mActivity, true) {
            override fun onNext(t: SelectBean) {
                // Passes the scanned id, the device fields from the response, and the "deviceNum"
                // extra this activity was started with (null if there was none).
                JcmTerminalBindSureActivity.start(this@JcmTerminalBindActivity, result, t.deviceNum, t.deviceTypeName, t.imgUrl, true, intent.getStringExtra("deviceNum"))
            }
        })
    }

    /**
     * The scanner opens only if all three permissions are granted; a partial grant ends in the
     * toast.
     */
    private fun openScanner() = PermissionX
        .init(this)
        .permissions(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
        )
        .onExplainRequestReason(PermissionRationale)
        .onForwardToSettings { scope, deniedList ->
            scope.showForwardToSettingsDialog(deniedList, "我们需要获取相机、相册、存储权限，用于二维码扫描、扫描相册二维码功能；否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->${resources.getString(R.string.app_name)}->权限", "确定", "取消")
        }
        .request { allGranted, _, _ ->
            if (allGranted) {
                val intent = Intent(this@JcmTerminalBindActivity, CustomJcmTerminalScanActivity::class.java)
                startActivityForResult(intent, REQUEST_CODE_SCAN)
            } else showToast("请先同意权限请求方可操作")
        }

    private fun requestCameraPermission() {
        // Only CAMERA is checked here. If it is granted, openScanner runs without the dialog, and
        // the storage permissions are still requested there.
        if (!PermissionX.isGranted(this, Manifest.permission.CAMERA)) {
            ConfirmDialog(this).showConfirm(
                "相机/相册/存储权限使用说明",
                "我们需要您的相机/相册/存储权限，用于二维码扫描，扫描相册二维码使用",
                "确定", "取消", object : ConfirmDialog.ConfirmCallback {
                    override fun onConfirm() {
                        openScanner()
                    }
                })
        } else {
            openScanner()
        }
    }

    override fun initViews() {
        setTitleText("终端绑定")
        val views = arrayOf<View>(mBinding.scanLayout)
        clickAllNoRepeat(views) {
            // Acts only when the clicked view's id is R.id.llScan.
            if (it.id == R.id.llScan) {
                requestCameraPermission()
            }
        }
    }

    /**
     * A stateless singleton, so one instance serves every permission request.
     */
    object PermissionRationale : ExplainReasonCallback {
        override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
            scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消")
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A scanner closed without a result gives null data and is ignored.
        if (requestCode == REQUEST_CODE_SCAN && data != null) {
            val bundle = data.extras
            if (bundle != null) {
                // getInt returns 0 when the key is missing, so a bundle without result_type
                // matches neither branch.
                if (bundle.getInt("result_type") == 1) {
                    val result = bundle.getString("result_string")
                    if (result != null) {
                        if (result.contains("http")) {
                            val strings = result.split("/")
                            selectDevice(strings.last())
                        } else {
                            selectDevice(result)
                        }
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    showToastWithContext("解析二维码失败")
                }
            }
        }
    }

    override fun createBinding() = ActivityTerminalBindBinding.inflate(layoutInflater)
}
