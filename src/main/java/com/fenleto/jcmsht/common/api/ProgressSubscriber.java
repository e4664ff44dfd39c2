package com.fenleto.jcmsht.common.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Receives one server call's result. While the call runs it shows a loading dialog (unless
 * showProgress is false); an error is toasted. Callers override onNext, and onError calling super.
 */
public class ProgressSubscriber<T> implements Observer<T> {
    private final Context context;
    private final boolean showProgress;
    private ProgressDialog progressDialog;

    public ProgressSubscriber(Context context) {
        // Shows the loading dialog by default.
        this(context, true);
    }

    public ProgressSubscriber(Context context, boolean showProgress) {
        this.context = context;
        this.showProgress = showProgress;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // A dialog needs a live activity's window.
        if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
            // With a non-activity context or a finishing activity, no dialog is shown, but the
            // call still goes ahead.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中...");
            // The back key cannot close the dialog. Only onError or onComplete does.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is closed before the toast, on every kind of error.
        dismissProgress();
        String message;
        if (e instanceof ApiException) {
            // The server's msg is shown as is. A null or empty msg shows no toast.
            message = e.getMessage();
        } else if (e instanceof SocketTimeoutException) {
            message = "网络连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            message = "网络连接失败，请检查网络";
        } else if (e instanceof HttpException) {
            // For example, a 500 reply shows "服务器错误（500）".
            message = "服务器错误（" + ((HttpException) e).code() + "）";
        } else {
            message = "请求失败";
        }
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete() {
        dismissProgress();
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared, so a later call from onError or onComplete does nothing.
        progressDialog = null;
    }
}
