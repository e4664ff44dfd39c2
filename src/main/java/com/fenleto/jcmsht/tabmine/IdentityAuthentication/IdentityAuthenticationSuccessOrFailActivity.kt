package com.fenleto.jcmsht.tabmine.IdentityAuthentication

import android.content.Context
import android.content.Intent
import android.view.View
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.EventMessage
import shared.app.core.Constants
import shared.app.core.databinding.ActivityIdentityAuthenticationResultBinding
import shared.app.core.util.helper.ViewBackgroundUtils

class IdentityAuthenticationSuccessOrFailActivity : MyBaseVBActivity<ActivityIdentityAuthenticationResultBinding>() {
    companion object {
        /**
         * The extras "success" and "reason" must match the keys read in initView; a null reason
         * shows the default failure text.
         */
        fun start(context: Context,success: Boolean, reason: String?) {
            val intent = Intent().apply {
                putExtra("success", success)
                putExtra("reason", reason)
                setClass(context, IdentityAuthenticationSuccessOrFailActivity::class.java)
            }
            context.startActivity(intent)
        }
    }

    override fun createBinding(): ActivityIdentityAuthenticationResultBinding =
        ActivityIdentityAuthenticationResultBinding.inflate(layoutInflater)

    override fun initView() {
        setPageTitle("实名认证")
        ViewBackgroundUtils.setBackgroundColor(
            titleBar,
            b.l.c.c_2.e(this, R.color.white)
        )

        val turn = intent
        // A missing "success" extra reads as false, so the page shows the failure layout.
        if (turn.getBooleanExtra("success", false)){
            mBinding.stvFaceSure.text = "确认"
            mBinding.llFaceSuccess.visibility = View.VISIBLE
            mBinding.llFaceFail.visibility = View.GONE
            mBinding.stvFaceSure.visibility = View.VISIBLE

        }else{
            mBinding.stvFaceSure.text = "重新认证"
            mBinding.llFaceSuccess.visibility = View.GONE
            mBinding.llFaceFail.visibility = View.VISIBLE
            // On failure the confirm button is hidden, so leaving goes through the back button
            // only.
            mBinding.stvFaceSure.visibility = View.GONE
            // An empty or missing reason falls back to a generic failure message.
            if (turn.getStringExtra("reason").isNullOrEmpty()){
                mBinding.tvFailReason.text ="认证失败"
            }else{
                mBinding.tvFailReason.text = turn.getStringExtra("reason")
            }

        }

        // Both exits post the same two events before finishing, so earlier screens close and user
        // info reloads whichever way the page is left.
        mBinding.layoutTitle.btnBack.setOnClickListener {
            k.b.a.c_2.f().q(EventMessage(Constants.ACTION_AUTH_RESULT_CLOSED, ""))
            k.b.a.c_2.f().q(EventMessage("action_refresh_user_info", ""))
            finish()
        }

        mBinding.stvFaceSure.setOnClickListener {
            k.b.a.c_2.f().q(EventMessage(Constants.ACTION_AUTH_RESULT_CLOSED, ""))
            k.b.a.c_2.f().q(EventMessage("action_refresh_user_info", ""))
            finish()
        }
    }
}
