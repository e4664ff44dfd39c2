/*
 * Binds the activity_modify_phone layout. inflate inflates it without attaching, optionally adds
 * it to the parent, and passes the root to bind, which looks up eight child views in a fixed
 * order. Each found view is stored in a final public field, while a missing one stops the lookups
 * and raises a NullPointerException carrying the id's resource name. The root must be a
 * LinearLayout, since bind casts it to one.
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

public final class ModifyPhoneBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same View passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id ab_back; the field uses the camel-case form of that name.
   */
  @NonNull
  public final ImageView abBack;

  @NonNull
  public final ShapeButton btnUpdatePhone;

  @NonNull
  public final ShapeButton getPhoneCodeBtn;

  @NonNull
  public final ImageView ivForgetClear;

  /**
   * Bound to id ivForgetClearIDCard, whose capitalisation differs from this field's.
   */
  @NonNull
  public final ImageView ivForgetClearIdCard;

  @NonNull
  public final ShapeEditText setForgetCode;

  @NonNull
  public final ShapeEditText setForgetIdCard;

  @NonNull
  public final ShapeEditText setForgetPhone;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * a non-null view.
   */
  private ModifyPhoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView abBack,
      @NonNull ShapeButton btnUpdatePhone, @NonNull ShapeButton getPhoneCodeBtn,
      @NonNull ImageView ivForgetClear, @NonNull ImageView ivForgetClearIdCard,
      @NonNull ShapeEditText setForgetCode, @NonNull ShapeEditText setForgetIdCard,
      @NonNull ShapeEditText setForgetPhone) {
    this.rootView = rootView;
    this.abBack = abBack;
    this.btnUpdatePhone = btnUpdatePhone;
    this.getPhoneCodeBtn = getPhoneCodeBtn;
    this.ivForgetClear = ivForgetClear;
    this.ivForgetClearIdCard = ivForgetClearIdCard;
    this.setForgetCode = setForgetCode;
    this.setForgetIdCard = setForgetIdCard;
    this.setForgetPhone = setForgetPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, so the root's layout params are not generated
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_modify_phone, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order. If, for example, both setForgetCode and setForgetPhone are
      // absent, only setForgetCode is reported, because the block exits at the first null.
      id = R.id.ab_back;
      ImageView abBack = (ImageView) rootView.findViewById(id);
      if (abBack == null) {
        break missingId;
      }

      id = R.id.btnUpdatePhone;
      ShapeButton btnUpdatePhone = (ShapeButton) rootView.findViewById(id);
      if (btnUpdatePhone == null) {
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

      id = R.id.ivForgetClearIDCard;
      ImageView ivForgetClearIdCard = (ImageView) rootView.findViewById(id);
      if (ivForgetClearIdCard == null) {
        break missingId;
      }

      id = R.id.setForgetCode;
      ShapeEditText setForgetCode = (ShapeEditText) rootView.findViewById(id);
      if (setForgetCode == null) {
        break missingId;
      }

      id = R.id.setForgetIDCard;
      ShapeEditText setForgetIdCard = (ShapeEditText) rootView.findViewById(id);
      if (setForgetIdCard == null) {
        break missingId;
      }

      id = R.id.setForgetPhone;
      ShapeEditText setForgetPhone = (ShapeEditText) rootView.findViewById(id);
      if (setForgetPhone == null) {
        break missingId;
      }

      return new ModifyPhoneBinding((LinearLayout) rootView, abBack, btnUpdatePhone,
          getPhoneCodeBtn, ivForgetClear, ivForgetClearIdCard, setForgetCode, setForgetIdCard,
          setForgetPhone);
    }
    // id still holds the value from the lookup that failed, since every assignment comes before
    // its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
