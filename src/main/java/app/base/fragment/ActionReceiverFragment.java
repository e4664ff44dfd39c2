/*
 * A fragment base that listens for broadcasts and tracks whether the user is authorized. Once the
 * activity is created, it registers one receiver on the host activity for the actions a subclass
 * returns, and it unregisters that receiver in onDestroy. Each broadcast is passed to
 * onReceiveBroadcast. Every onResume records authorization as a 0/1 state, and onVisibilityGained
 * fires only on a 0 to 1 change after the first resume. logout clears the user, forces the state
 * to 0 and opens the login screen. startActivityForResult keeps the latest request code.
 */
package app.base.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.fenleto.jcmsht.ApplicationContext;
import com.fenleto.jcmsht.tabmine.login.LoginActivity;

import app.core.UserManager;

import app.lib.common.fragment.BaseFragment;

import java.util.List;

/**
 * 基本的Fragment，可接收广播
 */
public class ActionReceiverFragment extends BaseFragment {


    /**
     * Created lazily at registration and set back to null after unregistering.
     */
    private BroadcastReceiver receiver;
    /**
     * -1 means no resume has happened yet, 0 means not authorized and 1 means authorized.
     */
    private int lastVisibility = -1;
    /**
     * Overwritten by every startActivityForResult call, so it holds only the most recent request
     * code.
     */
    public int requestCode;

    private void registerActionReceiver() {
        List<String> actions = getFilterActions();
        // A null list means the subclass wants no broadcasts: nothing is registered and
        // onReceiveBroadcast is never called. An empty list still registers a receiver, but with a
        // filter that has no actions.
        if (actions == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onReceiveBroadcast(context, intent);
                }
            };
        }
        // The receiver is registered on the host activity, so it must be unregistered on the same
        // activity, as unregisterActionReceiver does.
        activity.registerReceiver(receiver, filter);
    }

    private void unregisterActionReceiver() {
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            // Clearing the field makes a second call do nothing and lets a later registration
            // create a new receiver.
            receiver = null;
        }
    }

    /**
     * 查找视图
     *
     * @param id 视图Id
     * @return 视图对象
     */
    @Override
    public View findView(int id) {
        // Any exception, such as a null rootView, is printed and turned into a null result instead
        // of being thrown.
        try {
            return rootView.findViewById(id);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 判断访问权限
     */
    @Override
    public boolean isAuthorized() {
        // Asks without redirecting. In this class allowAccess ignores its argument and returns
        // true, so a subclass must override it to change the visibility tracking in onResume.
        return allowAccess(false);
    }

    /**
     * 是否可以访问
     */
    @Override
    public boolean allowAccess(boolean redirect) {
        return true;
    }

    /**
     * 获取操作过滤器
     */
    public List<String> getFilterActions() {
        return null;
    }

    /**
     * 当接收到广播
     */
    public void onReceiveBroadcast(Context context, Intent intent) {
    }

    /**
     * 当返回到可见
     */
    public void onVisibilityGained() {
    }

    /**
     * 当自定义活动
     */
    public void onCustomAction(String action) {
    }

    /**
     * 当收到结果
     */
    public void onResultReceived(int resultCode) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy.
        registerActionReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterActionReceiver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // first time ?
        boolean authorized = this.isAuthorized();

        int visibility = authorized ? 1 : 0;
        // On the first resume the state is only recorded. For example, an authorized first resume
        // stores 1 and fires no callback.
        if (this.lastVisibility == -1) {
            this.lastVisibility = visibility;
            return;
        }
        // to visible ?
        if (this.lastVisibility == 0) {
            if (visibility == 1) {
                onVisibilityGained();
            }
        }
        this.lastVisibility = visibility;
    }

    /**
     * Delegates to logout, so a subclass that overrides logout changes both entry points.
     */
    public void onLogout() {
        logout();
    }

    /**
     * 登出
     */
    public void logout() {
        // 清理用户
        UserManager.getInstance().clearUser();
        // 修改最后的可见性
        lastVisibility = 0;
        // 导航到登陆活动
        navigateTo(LoginActivity.class);
        // Sets a static flag shared by the whole application, not a value that belongs to this
        // fragment.
        ApplicationContext.debugMode = true;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // Stored after the super call, so the field is updated even if a result arrives later.
        this.requestCode = requestCode;
    }
}
