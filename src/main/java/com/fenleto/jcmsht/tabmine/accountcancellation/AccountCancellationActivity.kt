/*
 * Lets the user cancel their account in three gated steps: the risk checkbox must be ticked, a
 * confirmation dialog must be accepted, and only then is the log-off request sent. A successful
 * response shows a toast and moves to login.
 */
package com.fenleto.jcmsht.tabmine.accountcancellation

import android.view.View
import app.util.ConfirmDialog
import app.util.showToastWithContext
import app.ui.binding.AccountCancellationBinding
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity

/**
 * 账户注销
 */
class AccountCancellationActivity : MyBaseVBActivity<AccountCancellationBinding>() {

    override fun createBinding(): AccountCancellationBinding {
        return AccountCancellationBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        setActionBarTitle("注销账号")
        // The log-off request is sent only from the dialog's onConfirm, so leaving the dialog any
        // other way sends nothing.
        mBinding.btnAuth.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // An unticked box shows a warning and returns before any dialog is built.
                if (!mBinding.checkBox1.isChecked){
                    showToastWithContext(this@AccountCancellationActivity, "请确认您已了解相关风险！")
                    return
                }

                ConfirmDialog(this@AccountCancellationActivity).showConfirm("温馨提示","是否确认注销当前账号？","确认","取消",object : ConfirmDialog.ConfirmCallback{
                    override fun onConfirm() {
                        RequestClient.getInstance().userLogOff()
                            .subscribe(object: ProgressSubscriber<Any>(mContext){
                                // Only onNext is overridden here, so failures are handled by
                                // ProgressSubscriber's own onError.
                                override fun onNext(o: Any) {
                                    showToastWithContext(this@AccountCancellationActivity, "注销成功")
                                    // Only after a successful response: the cancelled account's
                                    // login is cleared and the login screen opens; on error the
                                    // page stays open.
                                    toLogin()
                                }
                            })
                    }
                })
            }
        })
    }

}
