/*
 * Result screen for an identity check, set up from launch extras. start puts the outcome and an
 * optional reason into the intent. initViews reads them and shows either the success layout with
 * its confirm button or the failure layout with the reason text. Leaving by back or by confirm
 * posts two EventBus messages before the page finishes.
 */
package com.fenleto.jcmsht.auth

import android.content.Context
import android.content.Intent
import android.view.View
import app.core.ActionNames
import androidx.core.content.ContextCompat
import app.ui.binding.IdentityResultBinding
import app.util.StatusBarUtils
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.EventMessage
import org.greenrobot.eventbus.EventBus

class IdentityAuthenticationSuccessOrFailActivity :
    MyBaseVBActivity<IdentityResultBinding>() {
    companion object Launcher {
        /**
         * The outcome and reason travel as the "success" and "reason" extras, and initViews reads
         * them back under the same keys.
         */
        fun start(context: Context, success: Boolean, reason: String?) {
            val intent = Intent()
            intent.putExtra("success", success)
            intent.putExtra("reason", reason)
            intent.setClass(context, IdentityAuthenticationSuccessOrFailActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initViews() {
        setPageTitle("人脸核身")
        StatusBarUtils.setColor(
            mActivity,
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        val intent = intent
        // A missing extra defaults to false, so the page shows failure unless success was passed
        // explicitly.
        val identityCertified = intent.getBooleanExtra("success", false)
        if (identityCertified) {
            mBinding.faceSureButton.text = "确认"
            mBinding.faceSuccessLayout.visibility = View.VISIBLE
            mBinding.faceFailLayout.visibility = View.GONE
            mBinding.faceSureButton.visibility = View.VISIBLE
        } else {
            mBinding.faceSureButton.text = "重新认证"
            mBinding.faceSuccessLayout.visibility = View.GONE
            mBinding.faceFailLayout.visibility = View.VISIBLE
            mBinding.faceSureButton.visibility = View.GONE
            // A null or empty reason falls back to the generic failure text. Any other reason is
            // shown exactly as passed.
            if (intent.getStringExtra("reason").isNullOrEmpty()) {
                mBinding.failReasonText.text = "认证失败"
            } else {
                mBinding.failReasonText.text = intent.getStringExtra("reason")
            }
        }
        // Back and the confirm button do the same thing. Each posts ACTION_FINISH_PAGE and then
        // "action_refresh_user_info" on the default EventBus, and then closes this page. Any
        // subscribers to those actions can react before this page is gone.
        mBinding.titleLayout.backButton.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                EventBus.getDefault().post(
                    EventMessage(
                        ActionNames.ACTION_FINISH_PAGE,
                        ""
                    )
                )
                EventBus.getDefault().post(
                    EventMessage(
                        "action_refresh_user_info",
                        ""
                    )
                )
                finish()
            }
        })
        mBinding.faceSureButton.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                EventBus.getDefault().post(
                    EventMessage(
                        ActionNames.ACTION_FINISH_PAGE,
                        ""
                    )
                )
                EventBus.getDefault().post(
                    EventMessage(
                        "action_refresh_user_info",
                        ""
                    )
                )
                finish()
            }
        })
    }

    override fun createBinding(): IdentityResultBinding {return IdentityResultBinding.inflate(layoutInflater)}
}
