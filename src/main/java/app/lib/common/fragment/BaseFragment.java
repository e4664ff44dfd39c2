package app.lib.common.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util.ToastUtils;

/**
 * Base of the app's fragments: the host activity and context, the root view, toasts and opening
 * screens.
 */
public class BaseFragment extends Fragment {
    protected FragmentActivity activity;
    protected FragmentActivity mActivity;
    protected Context mContext;
    protected View rootView;

    @Override
    public void onAttach(@NonNull Context context) {
        // These fields are null until attach. activity and mActivity always hold the same object.
        super.onAttach(context);
        mContext = context;
        activity = requireActivity();
        mActivity = activity;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
    }

    /**
     * rootView is set only in onViewCreated, so calling this earlier throws NullPointerException.
     */
    public View findView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * allowAccess always returns true here, so this is true unless a subclass overrides
     * allowAccess.
     */
    public boolean isAuthorized() {
        return allowAccess(false);
    }

    public boolean allowAccess(boolean redirect) {
        return true;
    }

    public void showToast(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    /**
     * This is the same as openActivity.
     */
    public void navigateTo(Class<?> cls) {
        openActivity(cls);
    }
}
