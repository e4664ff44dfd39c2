/*
 * Splash screen that decides where the app goes on launch. If the "privacy_agreement" preference
 * is already true, it waits 1500 ms and then opens LoginActivity when AppData has no user, or
 * MainActivity otherwise. If the preference is not set, it requests the agreement links and shows
 * a consent dialog. Agreeing stores the flag, initializes push and Unicorn, and opens login. The
 * two URL fields are written by the agreement request and read by the dialog's link callbacks.
 */
package com.fenleto.jcmsht

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.core.AppData
import app.core.PushManager
import app.util.ConfirmDialog
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyCommonWebPageActivity
import com.fenleto.jcmsht.tabmine.login.LoginActivity
import com.gyf.immersionbar.ImmersionBar
import com.qiyukf.unicorn.api.Unicorn
import app.util.Preferences
import org.json.JSONException
import org.json.JSONObject

class SplashActivity : AppCompatActivity() {
    private var registerUrl:String=""
    private var privacyUrl:String=""
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before the setContentView call below, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        ImmersionBar.with(this).init()
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash)
        // Once the privacy agreement is accepted, go to login or main screen after a short delay
        if(Preferences.getBoolean("privacy_agreement")){
            Handler().postDelayed(object : Runnable {
                public override fun run() {
                    var appData:AppData = AppData.getInstance()
                    if(appData.getUser()==null) {
                        startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                    }else{
                        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    }
                    // Finishing takes the splash off the back stack, so pressing Back on the next
                    // screen does not return here.
                    this@SplashActivity.finish()
                }
            }, 1500)
        }else{
            // The request is only subscribed here and does not block, so the dialog shows at once
            // and the URLs fill in when the response arrives.
            requestAgreements()
            showPrivacyDialog()
        }
    }

    private fun requestAgreements(){
        RequestClient.getInstance().getAgreementList().subscribe(object: ProgressSubscriber<Any>(this@SplashActivity) {
            public override fun onNext(obj: Any) {
                try {
                    // A bad body or a missing key throws JSONException, which is printed and
                    // leaves both URL fields as they were.
                    val js = JSONObject(obj.toString())
                    registerUrl = js.getString("register")
                    privacyUrl = js.getString("privacy")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun showPrivacyDialog(){
        val dlg: ConfirmDialog = ConfirmDialog(this)
        dlg.show(
            "温馨提示",
            "欢迎来到进财猫！我们非常重视您的隐私和个人信息的保护。请仔细阅读《服务协议》和《隐私政策》点击同意即表示您已阅读并同意全部内容。",
            "同意",
            "不同意并退出",
            object : ConfirmDialog.Listener {
                public override fun onAgree() {
                    // With the flag saved, later launches take the delayed-redirect path in
                    // onCreate and skip this dialog.
                    Preferences.putBoolean("privacy_agreement",true)

                    PushManager.initPush(this@SplashActivity)
                    Unicorn.initSdk()
                    startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                    this@SplashActivity.finish()
                }

                public override fun onPrivacyLinkClick() {
                    MyCommonWebPageActivity.startWithLink(this@SplashActivity,"",privacyUrl);
                }

                public override fun onRegisterLinkClick() {
                    MyCommonWebPageActivity.startWithLink(this@SplashActivity,"",registerUrl);
                }

                public override fun onExit() {
                    // Declining saves nothing, so the dialog appears again on the next launch.
                    finish()
                }
            })
    }
}
