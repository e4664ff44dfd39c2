package com.fenleto.jcmsht.tabmine.IdentityAuthentication

import android.view.Gravity
import android.view.View
import com.fenleto.jcmsht.R
import com.tencent.cloud.huiyansdkocr.WbCloudOcrSDK
import shared.app.core.databinding.ActivityIdentityAuthenticationBinding
import shared.app.core.util.helper.ToastUtils
import shared.app.core.widget.dialog.picker.DatePickerHelper

/**
 * Click handler for the identity screen; as a (View) -> Unit it can be passed straight to
 * listeners, and invoke forwards every click to onViewClicked.
 */
class IdentityAuthenticationClickHandler(
    private val binding: ActivityIdentityAuthenticationBinding,
    private val activity: IdentityAuthenticationActivity,
    private val datePicker: DatePickerHelper
) : (View) -> Unit {

    override fun invoke(view: View) {
        onViewClicked(view)
    }

    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btnSubmit -> {
                // Submit checks the activity's own binding, not the one passed in
                when {
                    IdentityAuthenticationActivity.validateView(activity, IdentityAuthenticationActivity.getBinding(activity).etName) ->
                        ToastUtils.showToast(activity, "请输入姓名")
                    IdentityAuthenticationActivity.validateView(activity, IdentityAuthenticationActivity.getBinding(activity).etIdCardNumber) ->
                        ToastUtils.showToast(activity, "请输入身份证号")
                    IdentityAuthenticationActivity.validateView(activity, IdentityAuthenticationActivity.getBinding(activity).tvStartLimitDate) ->
                        ToastUtils.showToast(activity, "请输入身份证开始有效期")
                    IdentityAuthenticationActivity.getFrontImageUrl(activity).isEmpty() ->
                        ToastUtils.showToast(activity, "身份证头像面不能为空")
                    IdentityAuthenticationActivity.getBackImageUrl(activity).isEmpty() ->
                        ToastUtils.showToast(activity, "身份证国徽面不能为空")
                    // A missing end date blocks submit only when the long-term box is unchecked,
                    // since checking it fills the field with "长期".
                    IdentityAuthenticationActivity.validateView(activity, IdentityAuthenticationActivity.getBinding(activity).tvIdentityEndDate) &&
                            !IdentityAuthenticationActivity.getBinding(activity).cb.isChecked ->
                        ToastUtils.showToast(activity, "请输入身份证结束有效期")
                    else -> {
                        // A face-verify flag of exactly "0" submits the real-name data directly;
                        // any other value, including empty, starts the grade flow first.
                        if (IdentityAuthenticationActivity.getFaceVerifyFlag(activity) == "0") {
                            IdentityAuthenticationActivity.callSubmitRealName(activity)
                        } else {
                            IdentityAuthenticationActivity.callStartGradeFlow(activity)
                        }
                    }
                }
            }
            R.id.ivIdBack -> {
                if (!IdentityAuthenticationActivity.getPopupWindow(activity).isShowing) {
                    IdentityAuthenticationActivity.getPopupWindow(activity).showAtLocation(view, Gravity.BOTTOM, 0, 0)
                }
                // The OCR mode and side flag are set even when the popup is already showing, so
                // the last tapped side decides which side is scanned.
                IdentityAuthenticationActivity.setOcrType(activity, WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBackSide)
                IdentityAuthenticationActivity.setBackSide(activity, true)
            }
            R.id.ivIdFront -> {
                if (!IdentityAuthenticationActivity.getPopupWindow(activity).isShowing) {
                    IdentityAuthenticationActivity.getPopupWindow(activity).showAtLocation(view, Gravity.BOTTOM, 0, 0)
                }
                IdentityAuthenticationActivity.setOcrType(activity, WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide)
                IdentityAuthenticationActivity.setBackSide(activity, false)
            }
            R.id.tvIdentityEndDate -> {
                // A long-term card has no end date, so the picker is refused while the box is
                // checked.
                if (binding.cb.isChecked) {
                    ToastUtils.showToast(activity, "身份证为长期，不可选择结束日期")
                    return
                }
                // The shared date picker learns which field to fill from this flag, so it must be
                // set before show().
                IdentityAuthenticationActivity.setSelectingStartDate(activity, false)
                if (!datePicker.isShowing) {
                    datePicker.show()
                }
            }
            R.id.tvStartLimitDate -> {
                IdentityAuthenticationActivity.setSelectingStartDate(activity, true)
                if (!datePicker.isShowing) {
                    datePicker.show()
                }
            }
        }
    }
}
