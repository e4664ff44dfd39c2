/*
 * Routes clicks on the identity-verification screen to submit validation, ID-side selection and
 * date picking, writing its results back into the activity's fields. Submit checks the required
 * inputs in a fixed order and toasts only the first gap it finds; once all pass, faceVerifyFlag
 * chooses between a direct submit and the grade flow. The two image taps open the shared popup and
 * record which ID side is being captured. Both date labels share one picker, and
 * isSelectingStartDate is set on each tap to mark which label it was opened for.
 */
package com.fenleto.jcmsht.tabmine.IdentityAuthentication

import android.view.Gravity
import android.view.View
import com.fenleto.jcmsht.R
import com.tencent.cloud.huiyansdkocr.WbCloudOcrSDK
import app.identity.handler.DatePickerDialog
import app.ui.binding.ActivityIdentityAuthenticationBinding
import app.util.ToastUtils

class IdentityAuthenticationClickHandler(
    private val binding: ActivityIdentityAuthenticationBinding,
    private val activity: IdentityAuthenticationActivity,
    private val datePicker: DatePickerDialog
) : (View) -> Unit {

    /**
     * Implementing the function type lets an instance be passed directly as a click lambda; invoke
     * only forwards to onViewClicked.
     */
    override fun invoke(view: View) {
        onViewClicked(view)
    }

    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btnSubmit -> {
                // Submit checks the activity's own binding, not the one passed in
                when {
                    activity.isEmptyText(activity.getBinding().etIdentityName) ->
                        ToastUtils.showToast(activity, "请输入姓名")
                    activity.isEmptyText(activity.getBinding().etIdentityIDCard) ->
                        ToastUtils.showToast(activity, "请输入身份证号")
                    activity.isEmptyText(activity.getBinding().tvIdentityStartDate) ->
                        ToastUtils.showToast(activity, "请输入身份证开始有效期")
                    activity.frontImageUrl.isEmpty() ->
                        ToastUtils.showToast(activity, "身份证头像面不能为空")
                    activity.backImageUrl.isEmpty() ->
                        ToastUtils.showToast(activity, "身份证国徽面不能为空")
                    // A blank end date is accepted only when the long-term box is checked; since
                    // this check runs last, missing images are reported before it.
                    activity.isEmptyText(activity.getBinding().tvIdentityEndDate) &&
                            !activity.getBinding().cb.isChecked ->
                        ToastUtils.showToast(activity, "请输入身份证结束有效期")
                    else -> {
                        // Exact string compare: only "0" submits directly, and any other value,
                        // including an empty one, goes to startGradeFlow.
                        if (activity.faceVerifyFlag == "0") {
                            activity.submitRealName()
                        } else {
                            activity.startGradeFlow()
                        }
                    }
                }
            }
            R.id.ivIdBack -> {
                // The guard skips showAtLocation when the popup is already visible, but the side
                // fields below are still updated on every tap.
                if (!activity.mPopupWindow.isShowing) {
                    activity.mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)
                }
                activity.type = WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBackSide
                activity.isBackSide = true
            }
            R.id.ivIdFront -> {
                if (!activity.mPopupWindow.isShowing) {
                    activity.mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)
                }
                activity.type = WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide
                activity.isBackSide = false
            }
            R.id.tvIdentityEndDate -> {
                // While long-term is checked the label holds the fixed text that
                // EndDateCheckListener writes, so the picker is refused here.
                if (binding.cb.isChecked) {
                    ToastUtils.showToast(activity, "身份证为长期，不可选择结束日期")
                    return
                }
                // Set before show() on every tap because the one picker serves both labels, so the
                // flag must match the label just tapped.
                activity.isSelectingStartDate = false
                if (!datePicker.isShowing) {
                    datePicker.show()
                }
            }
            R.id.tvIdentityStartDate -> {
                activity.isSelectingStartDate = true
                if (!datePicker.isShowing) {
                    datePicker.show()
                }
            }
        }
    }
}
