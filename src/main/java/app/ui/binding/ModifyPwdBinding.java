/*
 * Binds the activity_modify_pwd layout, whose eight child views are found by id and exposed as
 * final public fields alongside the LinearLayout root. Both inflate overloads end in bind, which
 * can also be called directly on a view inflated elsewhere. bind either returns a binding with
 * every view present or throws a NullPointerException naming the first id not found.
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

public final class ModifyPwdBinding implements ViewBinding {
  /**
   * Same object as the View given to bind; getRoot hands it out unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView abBack;

  @NonNull
  public final ShapeButton btnForgetPwd;

  @NonNull
  public final ShapeButton getPhoneCodeBtn;

  @NonNull
  public final ImageView ivForgetClear;

  @NonNull
  public final ImageView ivForgetEye;

  @NonNull
  public final ShapeEditText setForgetCode;

  @NonNull
  public final ShapeEditText setForgetPhone;

  @NonNull
  public final ShapeEditText setForgetPwd;

  /**
   * Only bind calls this private constructor, after each lookup has returned a non-null view.
   */
  private ModifyPwdBinding(@NonNull LinearLayout rootView, @NonNull ImageView abBack,
      @NonNull ShapeButton btnForgetPwd, @NonNull ShapeButton getPhoneCodeBtn,
      @NonNull ImageView ivForgetClear, @NonNull ImageView ivForgetEye,
      @NonNull ShapeEditText setForgetCode, @NonNull ShapeEditText setForgetPhone,
      @NonNull ShapeEditText setForgetPwd) {
    this.rootView = rootView;
    this.abBack = abBack;
    this.btnForgetPwd = btnForgetPwd;
    this.getPhoneCodeBtn = getPhoneCodeBtn;
    this.ivForgetClear = ivForgetClear;
    this.ivForgetEye = ivForgetEye;
    this.setForgetCode = setForgetCode;
    this.setForgetPhone = setForgetPhone;
    this.setForgetPwd = setForgetPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller must add the returned
    // root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, because attaching is always false here. The
    // optional add happens next, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_modify_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyPwdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed check jump straight to the error path below, skipping the
    // remaining lookups and the constructor.
    missingId: {
      id = R.id.ab_back;
      ImageView abBack = (ImageView) rootView.findViewById(id);
      if (abBack == null) {
        break missingId;
      }

      id = R.id.btnForgetPwd;
      ShapeButton btnForgetPwd = (ShapeButton) rootView.findViewById(id);
      if (btnForgetPwd == null) {
        break missingId;
      }

      id = R.id.getPhoneCodeBtn;
      ShapeButton getPhoneCodeBtn = (ShapeButton) rootView.findViewById(id);
      if (getPhoneCodeBtn == null) {
        break missingId;
      }

      id = R.id.ivForgetClear;
      ImageView ivForgetClear = (ImageView) rootView.findViewById(id);
      if (ivForgetClear == null) {
        break missingId;
      }

      id = R.id.ivForgetEye;
      ImageView ivForgetEye = (ImageView) rootView.findViewById(id);
      if (ivForgetEye == null) {
        break missingId;
      }

      id = R.id.setForgetCode;
      ShapeEditText setForgetCode = (ShapeEditText) rootView.findViewById(id);
      if (setForgetCode == null) {
        break missingId;
      }

      id = R.id.setForgetPhone;
      ShapeEditText setForgetPhone = (ShapeEditText) rootView.findViewById(id);
      if (setForgetPhone == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, all eight views are non-null and the block returns, so the
      // code after it runs only on a failure.
      id = R.id.setForgetPwd;
      ShapeEditText setForgetPwd = (ShapeEditText) rootView.findViewById(id);
      if (setForgetPwd == null) {
        break missingId;
      }

      return new ModifyPwdBinding((LinearLayout) rootView, abBack, btnForgetPwd, getPhoneCodeBtn,
          ivForgetClear, ivForgetEye, setForgetCode, setForgetPhone, setForgetPwd);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
