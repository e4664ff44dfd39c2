/*
 * Sends a phone-and-code login built from device details and turns the reply into a call on the
 * LoginCallback given at construction. An ApiException whose type is "402" hands the same request
 * body to onRegisterRequired. A reply's "data" field is decrypted with the app private key and
 * checked against its "sign" field with the server public key. Only a passing check reaches
 * onSucceed, with the decrypted string; a failing one is only logged.
 */
package app.login.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenleto.jcmsht.common.api.ApiException;
import com.fenleto.jcmsht.common.api.ProgressSubscriber;
import com.fenleto.jcmsht.tabmine.login.model.body.BodyLogin;

import app.core.UserManager;
import app.base.fragment.RequestContext;
import app.util.RsaUtils;
import app.login.callback.LoginCallback;
import app.util.DeviceUtils;
import app.util.Preferences;

public class LoginPresenter extends RequestContext {

    /**
     * The anonymous subscriber reaches the callback through this, passing LoginPresenter.this.
     */
    public static LoginCallback getView(LoginPresenter presenter) {
        return presenter.view;
    }

    private LoginCallback view;

    public LoginPresenter(Context context, LoginCallback view) {
        super(context);
        this.view = view;
    }

    public void login(String phone, String code) {
        // Device details are sent with the login. The stored androidId is preferred, and the
        // device value is used when no androidId is stored.
        final BodyLogin body = new BodyLogin(phone,
                DeviceUtils.getBrand() + " " + DeviceUtils.getModel(),
                Preferences.getString("androidId").equals("") ? DeviceUtils.getAndroidId(context) : Preferences.getString("androidId")
                , "Android " + DeviceUtils.getSystemVersion(),
                "01", Preferences.getString("device_token"), code, UserManager.SDK_VERSION);
        // The body is final so the error handler can pass the very object that was sent.
        requestClient.login(body).subscribe(new ProgressSubscriber<Object>(context) {
            @Override
            public void onError(Throwable e) {
                // The base subscriber's handling runs for every error, before the "402" check.
                super.onError(e);
                if (e instanceof ApiException) {
                    if (((ApiException) e).type.equals("402")) {
                        getView(LoginPresenter.this).onRegisterRequired(body);
                    }
                }
            }

            @Override
            public void onNext(Object o) {
                // With no view or a null reply, nothing is decrypted and no callback fires.
                if (getView(LoginPresenter.this) != null) {
                    if (o != null) {
                        /**
                         * 获取数据   公钥进行校验   校验成功的处理
                         */
                        String jsonString = o.toString();
                        JSONObject jsonObject1 = JSON.parseObject(jsonString);
                        System.out.println(jsonObject1);
                        String data=jsonObject1.getString("data");
                        String sign1 = jsonObject1.getString("sign");
                        String d1 = RsaUtils.decrypt(data, RsaUtils.APP_PRIVATE_KEY);
                        // The signature is checked against the decrypted text, not against the
                        // encrypted "data" string.
                        boolean e = RsaUtils.verify(d1, sign1, RsaUtils.SERVER_PUBLIC_KEY);
                        if (e) {
                                /**
                                 * 证书校验成功，进行登录处理
                                 */
                            getView(LoginPresenter.this).onSucceed(d1);
                        } else {
                            Log.e("lll","签名不一致");
                        }

                    }
                }
            }
        });
    }

}
