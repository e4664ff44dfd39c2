/*
 * Inflates the security settings screen and binds four ShapeRelativeLayout rows under a
 * LinearLayout root: srlCancellation, srlLoginSys, srlUpdatePhone and srlUpdatePwd. inflate
 * creates the tree and bind resolves the rows in that order. bind returns the binding when all
 * four exist and otherwise throws with the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.fenleto.jcmsht.R;

public final class SecuritySetBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeRelativeLayout cancellationLayout;

  @NonNull
  public final ShapeRelativeLayout loginSysLayout;

  @NonNull
  public final ShapeRelativeLayout updatePhoneLayout;

  @NonNull
  public final ShapeRelativeLayout updatePwdLayout;

  /**
   * All four row parameters share one type, so their position in the call from bind is the only
   * thing pairing each view with its field. Swapping two would compile and bind the wrong rows.
   */
  private SecuritySetBinding2(@NonNull LinearLayout rootView,
      @NonNull ShapeRelativeLayout cancellationLayout, @NonNull ShapeRelativeLayout loginSysLayout,
      @NonNull ShapeRelativeLayout updatePhoneLayout,
      @NonNull ShapeRelativeLayout updatePwdLayout) {
    this.rootView = rootView;
    this.cancellationLayout = cancellationLayout;
    this.loginSysLayout = loginSysLayout;
    this.updatePhoneLayout = updatePhoneLayout;
    this.updatePwdLayout = updatePwdLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecuritySetBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecuritySetBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; addView then attaches it
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_security_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecuritySetBinding2 bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    // Check order is cancellation, login sys, phone, password. If srlUpdatePhone and srlUpdatePwd
    // were both absent, the message would name srlUpdatePhone only, because the first failure
    // leaves the block.
    missingId: {
      id = R.id.srlCancellation;
      ShapeRelativeLayout cancellationLayout = (ShapeRelativeLayout) rootView.findViewById(id);
      if (cancellationLayout == null) {
        break missingId;
      }

      id = R.id.srlLoginSys;
      ShapeRelativeLayout loginSysLayout = (ShapeRelativeLayout) rootView.findViewById(id);
      if (loginSysLayout == null) {
        break missingId;
      }

      id = R.id.srlUpdatePhone;
      ShapeRelativeLayout updatePhoneLayout = (ShapeRelativeLayout) rootView.findViewById(id);
      if (updatePhoneLayout == null) {
        break missingId;
      }

      id = R.id.srlUpdatePwd;
      ShapeRelativeLayout updatePwdLayout = (ShapeRelativeLayout) rootView.findViewById(id);
      if (updatePwdLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top-level view must itself be a
      // LinearLayout or this throws ClassCastException.
      return new SecuritySetBinding2((LinearLayout) rootView, cancellationLayout, loginSysLayout,
          updatePhoneLayout, updatePwdLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
