/*
 * An on-screen keypad builds a payment amount in an input field that never opens the system
 * keyboard, allowing one decimal point and at most two decimal places. On confirm, the amount must
 * parse as a positive number; it is then padded to two decimals and sent as an order-create
 * request. A non-empty counter URL in the reply opens the QR payment screen with the amount, URL
 * and scan flag. At start, a server info request fills the effective-time and limit strings that
 * the info dialog shows, and hides its icon when both are empty. Camera and storage permission
 * handling leads to the scan screen, which receives the current amount.
 */
package com.fenleto.jcmsht.tabmain.qrcodepayment

import android.Manifest
import android.content.Intent
import android.text.Editable
import android.view.View
import android.widget.TextView
import app.util.Preferences
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyOrderCreate
import app.ui.binding.SetAmountBinding
import com.fenleto.jcmsht.tabmain.qrcodepayment.model.QrPaymentBean
import com.fenleto.jcmsht.tabmain.terminalbind.CustomScanQRActivity
import app.util.ConfirmDialog
import app.util.clickAllImmediate
import app.util.showToastWithContext
import app.dialog.SetMoneyDialog
import com.gyf.immersionbar.ImmersionBar
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ForwardScope
import org.json.JSONException
import org.json.JSONObject

class NewJcmSetAmountActivity : MyBaseVBActivity<SetAmountBinding>() {

	override fun createBinding() = SetAmountBinding.inflate(layoutInflater)

	override fun initViews() {
		ImmersionBar.with(this)
			.statusBarDarkFont(false)
			.init()
		setTitleText("设置金额")

		// Input comes only from the keypad buttons, which insert text at the cursor position
		// rather than at the end.
		mBinding.etSetMoney.showSoftInputOnFocus = false
		loadReceiveLimits()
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
			mBinding.stvSure,
			mBinding.ivClear,
			mBinding.ivLook
		) {

			when (it.id) {
				R.id.one,
				R.id.two,
				R.id.three,
				R.id.four,
				R.id.five,
				R.id.six,
				R.id.seven,
				R.id.eight,
				R.id.nine,
				R.id.dian,
				R.id.zero ->
					if (mBinding.etSetMoney.text.isEmpty() && (it as TextView).text.toString() == ".") {
						// Pressing "." in an empty field inserts "0." and places the cursor after
						// both characters.
						appendDigit("0.")
					} else {
						// A leading zero without a decimal point is replaced by the next digit
						if (mBinding.etSetMoney.text.startsWith("0") && !mBinding.etSetMoney.text.contains(".") && (it as TextView).text.toString() != ".") {
							// With "0" shown, pressing 5 clears the field so the result is "5",
							// while pressing "." keeps the zero and gives "0.".
							mBinding.etSetMoney.setText("")
						}
						appendDigit((it as TextView).text.toString())
					}

				R.id.ivClear ->
					mBinding.etSetMoney.setText("")

				R.id.delete ->
					deleteDigit()

				R.id.ivLook -> {
					SetMoneyDialog(this, effectiveTime, receiveLimit).show()
				}
				R.id.stvSure -> {
					if (getText(mBinding.etSetMoney).isNullOrEmpty()) {
						showToastWithContext("请输入金额")
						return@clickAllImmediate
					}
					// Text that does not parse becomes 0, so it is rejected just like "0" or
					// "0.00".
					if ((getText(mBinding.etSetMoney).toFloatOrNull() ?: 0f) <= 0) {
						showToastWithContext("请输入有效金额")
						return@clickAllImmediate
					}
					// Sends the amount with two decimals, e.g. "12" becomes "12.00", "12." becomes
					// "12.00" and "12.5" becomes "12.50".
					createOrderRequest(
						getText(mBinding.etSetMoney)
							.plus(padDecimalPart(getText(mBinding.etSetMoney)!!))
					)
				}
			}
		}
	}

	/**
	 * These fields stay empty until loadReceiveLimits gets its reply, and SetMoneyDialog receives
	 * whatever they hold when the icon is tapped.
	 */
	private var effectiveTime = ""
	private var receiveLimit = ""
	private var extra = ""
	private fun loadReceiveLimits() {
		RequestClient.getInstance().info()
			.subscribe(object : ProgressSubscriber<Any>(mContext) {
				override fun onError(e: Throwable) {
					super.onError(e)
				}

				public override fun onNext(objs: Any) {
					try {
						// Each key ends with the stored business_org_code, so the effective time
						// and limit are read per organisation.
						val `object` = JSONObject(objs.toString())
						effectiveTime =
							`object`.optString("receive_money_effective_time_" + Preferences.readString("business_org_code")) ?: ""
						receiveLimit =
							`object`.optString("receive_money_limit_" + Preferences.readString("business_org_code")) ?: ""
						// The info icon is hidden only when both values are empty; one non-empty
						// value is enough to show it.
						if (effectiveTime.isEmpty() && receiveLimit.isEmpty()) {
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

	private fun createOrderRequest(s: String) {
		RequestClient.getInstance().orderCreate(
			BodyOrderCreate(
				Preferences.getString("business_id", ""),
				s,
				"",
				"0"

			),
		)
			.subscribe(object : ProgressSubscriber<QrPaymentBean>(mContext, true) {
				public override fun onNext(objs: QrPaymentBean) {
					// A reply without a counter URL is ignored and the user stays on this screen.
					if (!objs.counter_url.isNullOrEmpty()) {
						val intent = Intent()
						intent.putExtra("amount", s)
						intent.putExtra("url", objs.counter_url)
						intent.putExtra("scan", objs.is_scan)
						intent.setClass(this@NewJcmSetAmountActivity, NewJcmQRCodePaymentActivity::class.java)
						startActivity(intent)
					}
				}
			})
	}

	// Returns the zeros needed to give the amount two decimal places
	private fun padDecimalPart(amount: String): String {
		// Only the part after the first dot is checked: "5.3" gets "0" and "5.30" gets nothing.
		return if (!amount.contains(".")) {
			".00"
		} else {
			val temp = amount.split(".")
			if (temp[1].isEmpty()) {
				"00"
			} else {
				if (temp[1].length == 2) {
					""
				} else {
					"0"
				}
			}
		}
	}

	private fun ensureCameraPermission() {

		// The explanation dialog appears only when the camera is not yet granted, and declining it
		// skips the permission request.
		if (!PermissionX.isGranted(this, Manifest.permission.CAMERA)) {
			ConfirmDialog(this).showDialog("相机/相册、存储权限使用说明", "我们需要您的相机/相册/存储权限，用于二维码扫描，扫描相册二维码使用", "确定", "取消",
				object : ConfirmDialog.ConfirmCallback {
					override fun onConfirm() {
						launchScanPermission()
					}
				})
		} else {
			launchScanPermission()
		}
	}

	private fun launchScanPermission() {
		PermissionX.init(this)
			.permissions(
				Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE
			).onExplainRequestReason(PermissionDeniedHandler)
			.onForwardToSettings(object : ForwardToSettingsCallback {
				override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
					scope.showForwardToSettingsDialog(
						deniedList,
						"我们需要获取相机、相册、存储权限，用于二维码扫描、扫描相册二维码功能；否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->${resources.getString(R.string.app_name)}->权限",
						"确定", "取消"
					)
				}
			})
			.request(object : RequestCallback {
				override fun onResult(isAllPermission: Boolean, grantedList: List<String>, deniedList: List<String>) {
					if (isAllPermission) {
						// The scan screen receives the amount exactly as typed, without the
						// two-decimal padding used for orders.
						CustomScanQRActivity.LAUNCHER.launch(
							this@NewJcmSetAmountActivity,
							getText(mBinding.etSetMoney))

					} else {
						showToast("请先同意权限请求方可操作")
					}
				}
			})
	}

	private fun appendDigit(str: String) {
		val sb = StringBuilder(mBinding.etSetMoney.text.toString())
		// Insertion happens at the cursor, so digits can be added in the middle of the text as
		// well as at the end.
		val index = mBinding.etSetMoney.selectionStart
		if (str == "." && mBinding.etSetMoney.text.contains(".")) {
			return
		}
		// Once two digits follow the dot, every key press is ignored, even with the cursor before
		// the dot; for example, "1.23" cannot become "51.23".
		if (mBinding.etSetMoney.text.isNotEmpty() && mBinding.etSetMoney.text.contains(".") && mBinding.etSetMoney.text.split(
				"."
			)[1].length >= 2
		) {
			return
		}
		sb.insert(index, str)
		mBinding.etSetMoney.setText(
			Editable.Factory.getInstance().newEditable(sb.toString())
		)
		// "0." is the only two-character insert, so the cursor moves past both characters.
		if (str.length == 2) {
			mBinding.etSetMoney.setSelection(index + 2)
		} else {
			mBinding.etSetMoney.setSelection(index + 1)
		}
	}

	private fun deleteDigit() {
		val sb = StringBuilder(mBinding.etSetMoney.text.toString())
		val i = mBinding.etSetMoney.selectionStart
		// Nothing happens on empty text or with the cursor at 0; otherwise the character left of
		// the cursor is removed.
		if (sb.isNotEmpty() && i != 0) {
			sb.deleteCharAt(i - 1)
			mBinding.etSetMoney.setText(
				Editable.Factory.getInstance().newEditable(sb.toString())
			)
			mBinding.etSetMoney.setSelection(i - 1)
		}

	}
}
