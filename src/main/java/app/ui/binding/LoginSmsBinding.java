/*
 * Binds the SMS login screen layout to typed final fields: two shape buttons, two shape edit
 * texts, a shape linear layout, two image views and four text views under a shape constraint
 * layout root. inflate builds the tree detached, adds it to a parent only on request, then calls
 * bind. bind checks eleven ids in a fixed order, recording each in id first, and throws a
 * NullPointerException naming the first absent one, so a returned binding has no null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;
import com.fenleto.jcmsht.R;

/**
 * View Binding
 */
public final class LoginSmsBinding implements ViewBinding {

    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final ShapeButton loginSmsButton;

    @NonNull
    public final ShapeButton getPhoneCodeButton;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView helloText;

    @NonNull
    public final ImageView clearSmsImage;

    @NonNull
    public final ShapeLinearLayout loginLayout;

    @NonNull
    public final ShapeEditText smsCodeInput;

    @NonNull
    public final ShapeEditText setLoginSmsPhone;

    @NonNull
    public final TextView forgetPasswordText;

    @NonNull
    public final TextView loginSmsText;

    @NonNull
    public final TextView welcomeText;

    /**
     * Private, so a binding can only come from bind with all eleven views resolved.
     */
    private LoginSmsBinding(
            @NonNull ShapeConstraintLayout rootView,
            @NonNull ShapeButton loginSmsButton,
            @NonNull ShapeButton getPhoneCodeButton,
            @NonNull ImageView icon,
            @NonNull TextView helloText,
            @NonNull ImageView clearSmsImage,
            @NonNull ShapeLinearLayout loginLayout,
            @NonNull ShapeEditText smsCodeInput,
            @NonNull ShapeEditText setLoginSmsPhone,
            @NonNull TextView forgetPasswordText,
            @NonNull TextView loginSmsText,
            @NonNull TextView welcomeText) {
        this.rootView = rootView;
        this.loginSmsButton = loginSmsButton;
        this.getPhoneCodeButton = getPhoneCodeButton;
        this.icon = icon;
        this.helloText = helloText;
        this.clearSmsImage = clearSmsImage;
        this.loginLayout = loginLayout;
        this.smsCodeInput = smsCodeInput;
        this.setLoginSmsPhone = setLoginSmsPhone;
        this.forgetPasswordText = forgetPasswordText;
        this.loginSmsText = loginSmsText;
        this.welcomeText = welcomeText;
    }

    @NonNull
    @Override
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginSmsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false in the inflater call, so it returns the inflated root rather than the
     * parent; the parent only shapes layout params until addView attaches the root.
     */
    @NonNull
    public static LoginSmsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login_sms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginSmsBinding bind(@NonNull View rootView) {
        // Set before every lookup, so after a break it still identifies the view that was not
        // found.
        int id;
        missingId:
        {
            id = R.id.btnSmsLogin;
            // findViewById casts to the declared type, so a view with this id but of another class
            // throws ClassCastException here rather than reaching the missing-view path.
            ShapeButton loginSmsButton = rootView.findViewById(R.id.btnSmsLogin);
            if (loginSmsButton == null) {
                break missingId;
            }
            id = R.id.getPhoneCodeBtn;
            ShapeButton getPhoneCodeButton = rootView.findViewById(R.id.getPhoneCodeBtn);
            if (getPhoneCodeButton == null) {
                break missingId;
            }
            // This id is taken from the shape library's R class, not the app's, so the layout must
            // use that id for the icon.
            id = com.hjq.shape.R.id.icon;
            ImageView icon = rootView.findViewById(com.hjq.shape.R.id.icon);
            if (icon == null) {
                break missingId;
            }
            id = R.id.ivHello;
            TextView helloText = rootView.findViewById(R.id.ivHello);
            if (helloText == null) {
                break missingId;
            }
            id = R.id.ivLoginSmsClear;
            ImageView clearSmsImage = rootView.findViewById(R.id.ivLoginSmsClear);
            if (clearSmsImage == null) {
                break missingId;
            }
            id = R.id.llLogin;
            ShapeLinearLayout loginLayout = rootView.findViewById(R.id.llLogin);
            if (loginLayout == null) {
                break missingId;
            }
            id = R.id.setLoginSmsCode;
            ShapeEditText smsCodeInput = rootView.findViewById(R.id.setLoginSmsCode);
            if (smsCodeInput == null) {
                break missingId;
            }
            id = R.id.setLoginSmsPhone;
            ShapeEditText setLoginSmsPhone = rootView.findViewById(R.id.setLoginSmsPhone);
            if (setLoginSmsPhone == null) {
                break missingId;
            }
            id = R.id.tvForgetPwd;
            TextView forgetPasswordText = rootView.findViewById(R.id.tvForgetPwd);
            if (forgetPasswordText == null) {
                break missingId;
            }
            id = R.id.tvLoginSms;
            TextView loginSmsText = rootView.findViewById(R.id.tvLoginSms);
            if (loginSmsText == null) {
                break missingId;
            }
            id = R.id.tvWelcome;
            TextView welcomeText = rootView.findViewById(R.id.tvWelcome);
            if (welcomeText == null) {
                break missingId;
            }

            // The root cast runs last, so a root that is not a shape constraint layout shows up as
            // a ClassCastException only after all eleven children were found.
            return new LoginSmsBinding((ShapeConstraintLayout) rootView, loginSmsButton, getPhoneCodeButton,
                    icon, helloText, clearSmsImage, loginLayout, smsCodeInput, setLoginSmsPhone, forgetPasswordText,
                    loginSmsText, welcomeText);
        }
        // For example, if the first ten lookups pass and tvWelcome is absent, id equals
        // R.id.tvWelcome when the break fires, and getResourceName yields its full package, type
        // and entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
