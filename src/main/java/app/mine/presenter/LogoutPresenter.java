package app.mine.presenter;

import android.content.Context;

import com.fenleto.jcmsht.common.api.ProgressSubscriber;
import com.fenleto.jcmsht.common.api.callback.IBaseCallback;
import com.fenleto.jcmsht.common.api.callback.IBaseCallback2;
import com.fenleto.jcmsht.tabmine.login.model.User;

import app.base.fragment.RequestContext;

/**
 * 退出登录、修改头像
 */
public class LogoutPresenter extends RequestContext {

    public LogoutPresenter(Context context) {
        super(context);
    }

    /**
     * 退出登录
     */
    public void logoutUser(IBaseCallback callback) {
        // The callback is called only from onNext, and this class adds no error handling. A failed
        // request therefore never reaches callback.
        requestClient.logout().subscribe(new ProgressSubscriber<Object>(context) {
            @Override
            public void onNext(Object o) {
                callback.onSucceed();
            }
        });
    }

    /**
     * 修改头像
     */
    public void updateAvatar(String avatarUrl, IBaseCallback2<User> callback) {
        requestClient.updateAvatar(avatarUrl).subscribe(new ProgressSubscriber<User>(context) {
            @Override
            public void onNext(User user) {
                // The callback receives the User the server returns. Storing it is left to the
                // caller.
                callback.onSucceed(user);
            }
        });
    }
}
