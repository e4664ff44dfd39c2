package com.fenleto.jcmsht.auth

import android.content.Context
import android.content.Intent
import android.view.View
import app.core.ActionNames
import app.core.base.databinding.ActivityIdentityAuthenticationSuccessOrFailBinding
import app.util.StatusBarUtils
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.EventMessage

/**
 * Result page after face verification that shows success or failure from the launch extras.
 */
class IdentityAuthenticationSuccessOrFailActivity :
    MyBaseVBActivity<ActivityIdentityAuthenticationSuccessOrFailBinding>() {
    companion object Launcher {
        /**
         * A null or empty reason makes the page show the default failure text.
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
            b.l.c.c_2.e(
                this,
                R.color.white
            )
        )
        val intent = intent
        // A missing "success" extra defaults to false, so the page shows the failure layout.
        val identityCertified = intent.getBooleanExtra("success", false)
        if (identityCertified) {
            mBinding.stvFaceSure.text = "确认"
            mBinding.llFaceSuccess.visibility = View.VISIBLE
            mBinding.llFaceFail.visibility = View.GONE
            // The confirm button is visible only on success, so its retry text is set but never
            // shown on failure.
            mBinding.stvFaceSure.visibility = View.VISIBLE
        } else {
            mBinding.stvFaceSure.text = "重新认证"
            mBinding.llFaceSuccess.visibility = View.GONE
            mBinding.llFaceFail.visibility = View.VISIBLE
            mBinding.stvFaceSure.visibility = View.GONE
            if (intent.getStringExtra("reason").isNullOrEmpty()) {
                mBinding.tvFailReason.text = "认证失败"
            } else {
                mBinding.tvFailReason.text = intent.getStringExtra("reason")
            }
        }
        // Back and confirm post the same two events before closing, a finish-page event and a
        // user-info refresh. Both handlers must be changed together to keep them alike.
        mBinding.titleLayout.backButton.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                k.b.a.c_2.f().q(
                    EventMessage(
                        ActionNames.ACTION_FINISH_PAGE,
                        ""
                    )
                )
                k.b.a.c_2.f().q(
                    EventMessage(
                        "action_refresh_user_info",
                        ""
                    )
                )
                finish()
            }
        })
        mBinding.stvFaceSure.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                k.b.a.c_2.f().q(
                    EventMessage(
                        ActionNames.ACTION_FINISH_PAGE,
                        ""
                    )
                )
                k.b.a.c_2.f().q(
                    EventMessage(
                        "action_refresh_user_info",
                        ""
                    )
                )
                finish()
            }
        })
    }

    override fun createBinding(): ActivityIdentityAuthenticationSuccessOrFailBinding {return ActivityIdentityAuthenticationSuccessOrFailBinding.inflate(layoutInflater)}
}
