/*
 * Sends an SMS login built from phone, code and device details, and reports the outcome to the
 * SmsLoginCallback given at construction. The device id is the stored androidId, or the device's
 * own when none is stored. An ApiException of type "402" passes the sent body to
 * onRegisterRequired. A reply's "data" is decrypted with the app private key and verified against
 * "sign" with the server public key, and only a verified result reaches onSucceed.
 */
package app.login.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenleto.jcmsht.common.api.ApiException;
import com.fenleto.jcmsht.common.api.ProgressSubscriber;
import com.fenleto.jcmsht.tabmine.login.model.body.BodySmsLogin;

import app.core.UserManager;
import app.base.fragment.RequestContext;
import app.util.RsaUtils;
import app.login.callback.SmsLoginCallback;
import app.util.DeviceUtils;
import app.util.Preferences;

public class SmsLoginPresenter extends RequestContext {

    private SmsLoginCallback view;

    public SmsLoginPresenter(Context context, SmsLoginCallback view) {
        super(context);
        this.view = view;
    }

    /**
     * The subscriber below reaches the callback through this, using SmsLoginPresenter.this.
     */
    public static SmsLoginCallback getView(SmsLoginPresenter presenter) {
        return presenter.view;
    }

    public void loginSms(String phone, String code) {
        final BodySmsLogin body = new BodySmsLogin(phone,
                DeviceUtils.getBrand() + " " + DeviceUtils.getModel(),
                Preferences.getString("androidId").equals("") ? DeviceUtils.getAndroidId(context) : Preferences.getString("androidId")
                , "Android " + DeviceUtils.getSystemVersion(),
                "01", Preferences.getString("device_token"), code, UserManager.SDK_VERSION);
        // The body is final so the error handler can hand that same body to the view.
        requestClient.loginSms(body).subscribe(new ProgressSubscriber<Object>(context) {
            @Override
            public void onError(Throwable e) {
                // The base handling runs for every error before the "402" check.
                super.onError(e);
                if (e instanceof ApiException) {
                    if (((ApiException) e).type.equals("402")) {
                        getView(SmsLoginPresenter.this).onRegisterRequired(body);
                    }
                }
            }

            @Override
            public void onNext(Object o) {
                // A missing view or a null reply ends handling without any callback.
                if (getView(SmsLoginPresenter.this) != null) {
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
                        // Verification uses the decrypted plaintext, so decryption must succeed
                        // first.
                        boolean e = RsaUtils.verify(d1, sign1, RsaUtils.SERVER_PUBLIC_KEY);
                        if (e) {
                                /**
                                 * 证书校验成功，进行登录处理
                                 */
                            getView(SmsLoginPresenter.this).onSucceed(d1);
                        } else {
                            Log.e("lll","签名不一致");
                        }

                    }
                }
            }
        });
    }


}
