/*
 * Callbacks an SMS login request reports to: registration required, or success.
 */
package app.login.callback;

import com.fenleto.jcmsht.tabmine.login.model.body.BodySmsLogin;

public interface SmsLoginCallback {
    void onRegisterRequired(BodySmsLogin bodySmsLogin);

    void onSucceed(Object loginBean);
}
