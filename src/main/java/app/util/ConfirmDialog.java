package app.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.fenleto.jcmsht.R;

import app.ui.binding.DialogTitleMsgBinding;
import app.ui.binding.LoginMsgDialogBinding;

/**
 * The app's confirm dialog: an optional title, a message, a confirm and a cancel button. Both
 * buttons close it; only confirm calls back. A null or empty button text keeps the layout's own.
 */
public class ConfirmDialog extends Dialog {

    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * These three interfaces add nothing to ConfirmCallback. Any of them can be passed to the show
     * and showConfirm forms.
     */
    public interface OnConfirmListener extends ConfirmCallback {
    }

    public interface ConfirmListener extends ConfirmCallback {
    }

    public interface PermissionDialogListener extends ConfirmCallback {
    }

    /** The privacy-agreement form (title, message, two links, agree and exit). */
    public interface Listener {
        void onAgree();

        void onPrivacyLinkClick();

        void onRegisterLinkClick();

        void onExit();
    }

    public ConfirmDialog(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * Each call inflates a fresh layout, so one dialog object can show different messages in turn.
     */
    public void show(String title, String msg, String ok, String cancel, ConfirmCallback callback) {
        DialogTitleMsgBinding binding = DialogTitleMsgBinding.inflate(LayoutInflater.from(getContext()));
        setTexts(binding.tvDialogTitle, binding.tvDialogMsg, binding.btnConfirm, binding.btnCancel, title, msg, ok, cancel);
        binding.btnConfirm.setOnClickListener(v -> {
            // Dismissing first means the callback runs with this dialog already closed. The
            // callback may open another dialog.
            dismiss();
            // With a null callback, confirm only closes the dialog.
            if (callback != null) {
                callback.onConfirm();
            }
        });
        // Cancel closes the dialog without calling back. This form leaves the cancelable setting
        // as it is.
        binding.btnCancel.setOnClickListener(v -> dismiss());
        open(binding.getRoot());
    }

    public void show(String msg, String ok, String cancel, ConfirmCallback callback) {
        show(null, msg, ok, cancel, callback);
    }

    public void show(String msg, String ok, ConfirmCallback callback) {
        show(null, msg, ok, null, callback);
    }

    public void show(String msg, ConfirmCallback callback) {
        show(null, msg, null, null, callback);
    }

    /**
     * The listener must not be null, because every button calls it.
     */
    public void show(String title, String msg, String ok, String cancel, Listener listener) {
        LoginMsgDialogBinding binding = LoginMsgDialogBinding.inflate(LayoutInflater.from(getContext()));
        setTexts(binding.dialogTitleText, binding.dialogMessageText, binding.confirmButton, binding.cancelButton, title, msg, ok, cancel);
        binding.confirmButton.setOnClickListener(v -> {
            dismiss();
            listener.onAgree();
        });
        binding.cancelButton.setOnClickListener(v -> {
            dismiss();
            listener.onExit();
        });
        // The links do not dismiss the dialog, so the form is still there when the user comes
        // back.
        binding.privacyUrlText.setOnClickListener(v -> listener.onPrivacyLinkClick());
        binding.registerUrlText.setOnClickListener(v -> listener.onRegisterLinkClick());
        // Only agree or exit closes this form. The back key does not.
        setCancelable(false);
        open(binding.getRoot());
    }

    /**
     * The showConfirm, showDialog, showTip, showTipDialog, showMessage and showWithTitle forms all
     * pass straight to show. A missing title becomes null.
     */
    public void showConfirm(String title, String msg, String ok, String cancel, ConfirmCallback callback) {
        show(title, msg, ok, cancel, callback);
    }

    public void showConfirm(String msg, String ok, String cancel, ConfirmCallback callback) {
        show(null, msg, ok, cancel, callback);
    }

    public void showConfirm(String msg, String ok, ConfirmCallback callback) {
        show(null, msg, ok, null, callback);
    }

    public void showConfirm(String msg, ConfirmCallback callback) {
        show(null, msg, null, null, callback);
    }

    public void showDialog(String title, String msg, String ok, String cancel, ConfirmCallback callback) {
        show(title, msg, ok, cancel, callback);
    }

    public void showTip(String title, String msg, String ok, String cancel, ConfirmCallback callback) {
        show(title, msg, ok, cancel, callback);
    }

    public void showTipDialog(String msg, String ok, String cancel, ConfirmCallback callback) {
        show(null, msg, ok, cancel, callback);
    }

    public void showMessage(String msg, String ok, String cancel, ConfirmCallback callback) {
        show(null, msg, ok, cancel, callback);
    }

    public void showWithTitle(String title, String msg, String ok, String cancel, ConfirmCallback callback) {
        show(title, msg, ok, cancel, callback);
    }

    private static void setTexts(TextView titleView, TextView msgView, TextView okView, TextView cancelView,
                                 String title, String msg, String ok, String cancel) {
        // A null or empty title hides the title view without leaving space (GONE).
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        msgView.setText(msg);
        if (!TextUtils.isEmpty(ok)) {
            okView.setText(ok);
        }
        if (!TextUtils.isEmpty(cancel)) {
            cancelView.setText(cancel);
        }
    }

    private void open(View content) {
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            // The dialog takes the full screen width, and its height fits the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        show();
    }
}
