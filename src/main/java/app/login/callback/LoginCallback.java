/*
 * Callbacks a login request reports to: registration required, or success.
 */
package app.login.callback;

import com.fenleto.jcmsht.tabmine.login.model.body.BodyLogin;

public interface LoginCallback {

    void onRegisterRequired(BodyLogin bodyLogin);

    void onSucceed(Object loginBean);

}
