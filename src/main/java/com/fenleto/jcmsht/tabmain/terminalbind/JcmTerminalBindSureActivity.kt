/*
 * Shows a scanned terminal's type name, number and image, then on confirmation sends a server
 * request that either binds it under a user-typed device name or swaps it in for an old serial.
 * The caller passes every value through the intent extras that start writes. initViews reads the
 * isBind flag to pick the button label, the title and whether the name field shows, and the click
 * handler branches on that same flag. On success, either request posts a terminal-refresh event
 * over EventBus and closes the screen.
 */
package com.fenleto.jcmsht.tabmain.terminalbind

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.core.ActionNames
import app.ui.binding.TerminalBindSureBinding
import app.util.ImageLoader
import app.util.showToastWithContext
import app.util.Preferences
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyActivate
import com.fenleto.jcmsht.common.model.BodyTerminalChange
import com.fenleto.jcmsht.common.model.EventMessage
import org.greenrobot.eventbus.EventBus

class JcmTerminalBindSureActivity : MyBaseVBActivity<TerminalBindSureBinding>() {

    companion object {
        /**
         * Each extra uses a plain string key that initViews and both request methods read back, so
         * a key renamed here must be renamed there too.
         */
        fun start(context: Context, result: String?, deviceNum: String?, deviceTypeName: String?, imgUrl: String?, isBind: Boolean, oldSn: String?) {
            Intent().apply {
                putExtra("result", result)
                putExtra("deviceNum", deviceNum)
                putExtra("deviceTypeName", deviceTypeName)
                putExtra("imgUrl", imgUrl)
                putExtra("isBind", isBind)
                putExtra("oldSn", oldSn)
                setClass(context, JcmTerminalBindSureActivity::class.java)
            }.also { context.startActivity(it) }
        }
    }

    /**
     * Set once in initViews from the "isBind" extra, which defaults to false, so a missing extra
     * leads to the replace flow.
     */
    private var isBind = false // 是绑定还是更换

    private var pendingSn = ""

    override fun createBinding(): TerminalBindSureBinding = TerminalBindSureBinding.inflate(layoutInflater)

    override fun initViews() {
        isBind = intent.getBooleanExtra("isBind", false)
        if (isBind) {
            mBinding.sureButton.text = "确定"
            mBinding.editText.visibility = View.VISIBLE
            setTitleText("终端绑定")
        } else {
            mBinding.sureButton.text = "确定更换"
            mBinding.editText.visibility = View.GONE
            setTitleText("更换终端")
        }
        mBinding.nameText.text = intent.getStringExtra("deviceTypeName")
        mBinding.codeText.text = intent.getStringExtra("deviceNum")
        ImageLoader.loadDefault(intent.getStringExtra("imgUrl"), mBinding.imageView)
        mBinding.sureButton.setOnClickListener {
            if (isBind) {
                // TextUtils.isEmpty only rejects zero-length text, so a name made only of spaces
                // still passes and is sent as typed.
                if (TextUtils.isEmpty(mBinding.editText.text)) {
                    showToastWithContext("请输入设备名称")
                    return@setOnClickListener
                }
                sendBindRequest()
            } else {
                sendChangeRequest()
            }
        }
    }

    private fun sendBindRequest(){
        // Builds the body from the stored business id (default ""), the scanned "result" extra (or
        // "" when absent) and the typed device name.
        RequestClient.getInstance().activate(BodyActivate(Preferences.getString("business_id", ""),
            intent.getStringExtra("result") ?: "", mBinding.editText.text.toString()))
            .subscribe(object : ProgressSubscriber<Any>(mActivity,false){
                override fun onNext(obj: Any) {
                    showToastWithContext("终端绑定成功")
                    // The refresh action carries an empty payload and is posted before finish, so
                    // it is sent even though this screen closes right after.
                    EventBus.getDefault().post(EventMessage(ActionNames.ACTION_REFRESH_TERMINAL,""))
                    finish()
                }
            })
    }

    private fun sendChangeRequest() {
        // The business id is read as nullable and replaced by "". The old serial comes from the
        // "oldSn" extra and also falls back to "".
        RequestClient.getInstance().changeTerminal(BodyTerminalChange(Preferences.getStringOrNull("business_id") ?: "",
            intent.getStringExtra("result") ?: "", intent.getStringExtra("oldSn") ?: "")).subscribe(
            object : ProgressSubscriber<Any>(mActivity, true) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(t: Any) {
                    showToastWithContext("更换终端成功")
                    EventBus.getDefault().post(EventMessage(ActionNames.ACTION_REFRESH_TERMINAL,""))
                    finish()
                }
            })
    }
}
