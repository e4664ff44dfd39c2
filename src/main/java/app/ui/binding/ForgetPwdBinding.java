/*
 * Binds the forgot-password layout: a back image, two shape buttons, two further images and three
 * shape edit texts. bind searches the eight views in one fixed order, each lookup nested inside
 * the success of the one before, and builds the instance from them together with the root cast to
 * LinearLayout. The first absent view stops the chain and bind throws with its resource name, so
 * no partly filled binding can be returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;
import com.fenleto.jcmsht.R;

/**
 * 忘记密码
 *
 */
public final class ForgetPwdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ShapeButton forgetPwdButton;
    @NonNull
    public final ShapeButton phoneCodeButton;
    @NonNull
    public final ImageView clearImage;
    @NonNull
    public final ImageView eyeImage;
    /**
     * Read from the view with ID setForgetCode; the field name differs from that ID, unlike the
     * two edit text fields after it.
     */
    @NonNull
    public final ShapeEditText codeEdit;
    @NonNull
    public final ShapeEditText setForgetPhone;
    @NonNull
    public final ShapeEditText setForgetPwd;

    /**
     * Argument order matches the lookup order in bind; several parameters share a type, so
     * swapping two of them would still compile.
     */
    private ForgetPwdBinding(@NonNull LinearLayout root, @NonNull ImageView backButton,
                             @NonNull ShapeButton forgetPwdButton, @NonNull ShapeButton phoneCodeButton, @NonNull ImageView clearImage,
                             @NonNull ImageView eyeImage, @NonNull ShapeEditText codeEdit, @NonNull ShapeEditText setForgetPhone,
                             @NonNull ShapeEditText setForgetPwd) {
        this.root = root;
        this.backButton = backButton;
        this.forgetPwdButton = forgetPwdButton;
        this.phoneCodeButton = phoneCodeButton;
        this.clearImage = clearImage;
        this.eyeImage = eyeImage;
        this.codeEdit = codeEdit;
        this.setForgetPhone = setForgetPhone;
        this.setForgetPwd = setForgetPwd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForgetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Inflated without attaching so bind receives the new root itself; the optional parent is
        // used only for layout params, then addView attaches it when asked, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForgetPwdBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup at any depth reach one shared error path through
        // a single break.
        missingId:
        {
            id = R.id.ab_back;
            ImageView backButton = rootView.findViewById(R.id.ab_back);
            if (backButton != null) {
                id = R.id.btnForgetPwd;
                ShapeButton forgetPwdButton = rootView.findViewById(R.id.btnForgetPwd);
                if (forgetPwdButton != null) {
                    id = R.id.getPhoneCodeBtn;
                    ShapeButton phoneCodeButton = rootView.findViewById(R.id.getPhoneCodeBtn);
                    if (phoneCodeButton != null) {
                        id = R.id.ivForgetClear;
                        ImageView clearImage = rootView.findViewById(R.id.ivForgetClear);
                        if (clearImage != null) {
                            id = R.id.ivForgetEye;
                            ImageView eyeImage = rootView.findViewById(R.id.ivForgetEye);
                            if (eyeImage != null) {
                                id = R.id.setForgetCode;
                                ShapeEditText codeEdit = rootView.findViewById(R.id.setForgetCode);
                                if (codeEdit != null) {
                                    id = R.id.setForgetPhone;
                                    ShapeEditText setForgetPhone = rootView.findViewById(R.id.setForgetPhone);
                                    if (setForgetPhone != null) {
                                        id = R.id.setForgetPwd;
                                        ShapeEditText setForgetPwd = rootView.findViewById(R.id.setForgetPwd);
                                        if (setForgetPwd != null) {
                                            return new ForgetPwdBinding((LinearLayout) rootView, backButton,
                                                    forgetPwdButton, phoneCodeButton, clearImage, eyeImage, codeEdit, setForgetPhone,
                                                    setForgetPwd);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, with the getPhoneCodeBtn view absent, id stays at R.id.getPhoneCodeBtn and
        // the lookups after it are never tried, so only that one ID is reported even if more views
        // are missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
