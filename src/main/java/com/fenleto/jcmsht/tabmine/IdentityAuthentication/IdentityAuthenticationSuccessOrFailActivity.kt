/*
 * Shows the outcome of real-name verification, choosing between the success and failure layouts
 * from the intent extras that start supplies. On success a confirm button is shown. On failure
 * that button is hidden and the reason text is filled, with a default when none was passed. Both
 * exit paths post the same two EventBus messages before finishing, so listeners can close the flow
 * and reload user info.
 */
package com.fenleto.jcmsht.tabmine.IdentityAuthentication

import android.content.Context
import android.content.Intent
import android.view.View
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.EventMessage
import androidx.core.content.ContextCompat
import app.core.ActionNames
import app.ui.binding.IdentityResultBinding
import app.util.StatusBarUtils
import org.greenrobot.eventbus.EventBus

class IdentityAuthenticationSuccessOrFailActivity : MyBaseVBActivity<IdentityResultBinding>() {
    companion object {
        /**
         * The "success" and "reason" keys must match the reads in initView; reason may be null,
         * which initView handles.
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

    override fun createBinding(): IdentityResultBinding =
        IdentityResultBinding.inflate(layoutInflater)

    override fun initView() {
        setPageTitle("实名认证")
        StatusBarUtils.setColor(
            mActivity,
            ContextCompat.getColor(this, R.color.white)
        )

        val turn = intent
        if (turn.getBooleanExtra("success", false)){
            mBinding.faceSureButton.text = "确认"
            mBinding.faceSuccessLayout.visibility = View.VISIBLE
            mBinding.faceFailLayout.visibility = View.GONE
            mBinding.faceSureButton.visibility = View.VISIBLE

        }else{
            mBinding.faceSureButton.text = "重新认证"
            mBinding.faceSuccessLayout.visibility = View.GONE
            mBinding.faceFailLayout.visibility = View.VISIBLE
            // The retry label is set, but the button is hidden, so on failure only the title back
            // button leaves this screen.
            mBinding.faceSureButton.visibility = View.GONE
            // isNullOrEmpty covers both a missing extra and an empty one, falling back to the
            // generic failure text.
            if (turn.getStringExtra("reason").isNullOrEmpty()){
                mBinding.failReasonText.text ="认证失败"
            }else{
                mBinding.failReasonText.text = turn.getStringExtra("reason")
            }

        }

        // This listener and the confirm button post identical events in the same order; keep them
        // matching if either changes.
        mBinding.titleLayout.backButton.setOnClickListener {
            EventBus.getDefault().post(EventMessage(ActionNames.ACTION_AUTH_RESULT_CLOSED, ""))
            EventBus.getDefault().post(EventMessage("action_refresh_user_info", ""))
            finish()
        }

        mBinding.faceSureButton.setOnClickListener {
            EventBus.getDefault().post(EventMessage(ActionNames.ACTION_AUTH_RESULT_CLOSED, ""))
            EventBus.getDefault().post(EventMessage("action_refresh_user_info", ""))
            finish()
        }
    }
}
