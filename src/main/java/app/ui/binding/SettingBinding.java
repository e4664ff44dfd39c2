/*
 * Binds the activity_setting layout, a RelativeLayout root, to a nested CommonActionBarBinding,
 * six LinearLayout rows, a ShapeTextView, two Switch views and five TextViews. inflate inflates
 * without attaching, optionally adds the root to parent, and passes it to bind. bind finds each
 * view in turn and builds the nested action bar binding as soon as layout_ab is found. It returns
 * a binding only if all fifteen children exist; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.fenleto.jcmsht.R;

public final class SettingBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding built from the layout_ab view rather than the view, so the action bar's
   * contents are reached through this object.
   */
  @NonNull
  public final CommonActionBarBinding layoutAb;

  /**
   * All six ll fields are LinearLayouts, each looked up by an id identical to its field name.
   */
  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llMessageNotice;

  @NonNull
  public final LinearLayout llPhotoPermission;

  @NonNull
  public final LinearLayout llSavePermission;

  @NonNull
  public final LinearLayout llUpdatePhone;

  @NonNull
  public final LinearLayout llUpdatePwd;

  @NonNull
  public final ShapeTextView logout;

  /**
   * Bound from R.id.switchMoney; the field name does not follow the id.
   */
  @NonNull
  public final Switch firstSwitch;

  /**
   * Bound from R.id.switchMsg.
   */
  @NonNull
  public final Switch secondSwitch;

  @NonNull
  public final TextView tvAddressPermission;

  @NonNull
  public final TextView tvFilePermission;

  @NonNull
  public final TextView tvPhotoPermission;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSetMessageNotice;

  /**
   * Private. The switch parameters keep the firstSwitch and secondSwitch names, so the views from
   * switchMoney and switchMsg reach their fields by position in the call from bind.
   */
  private SettingBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonActionBarBinding layoutAb, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llMessageNotice, @NonNull LinearLayout llPhotoPermission,
      @NonNull LinearLayout llSavePermission, @NonNull LinearLayout llUpdatePhone,
      @NonNull LinearLayout llUpdatePwd, @NonNull ShapeTextView logout, @NonNull Switch firstSwitch,
      @NonNull Switch secondSwitch, @NonNull TextView tvAddressPermission,
      @NonNull TextView tvFilePermission, @NonNull TextView tvPhotoPermission,
      @NonNull TextView tvSave, @NonNull TextView tvSetMessageNotice) {
    this.rootView = rootView;
    this.layoutAb = layoutAb;
    this.llAddress = llAddress;
    this.llMessageNotice = llMessageNotice;
    this.llPhotoPermission = llPhotoPermission;
    this.llSavePermission = llSavePermission;
    this.llUpdatePhone = llUpdatePhone;
    this.llUpdatePwd = llUpdatePwd;
    this.logout = logout;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.tvAddressPermission = tvAddressPermission;
    this.tvFilePermission = tvFilePermission;
    this.tvPhotoPermission = tvPhotoPermission;
    this.tvSave = tvSave;
    this.tvSetMessageNotice = tvSetMessageNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches the root afterward and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.layout_ab;
      // Looked up as a plain View because only the nested binding, built on the next step, is
      // stored.
      View layoutAb = rootView.findViewById(id);
      if (layoutAb == null) {
        break missingId;
      }
      // The nested bind runs before llAddress is searched, so it works on layout_ab's subtree even
      // if a later view of this layout turns out to be missing.
      CommonActionBarBinding binding_layoutAb = CommonActionBarBinding.bind(layoutAb);

      id = R.id.llAddress;
      LinearLayout llAddress = rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.llMessageNotice;
      LinearLayout llMessageNotice = rootView.findViewById(id);
      if (llMessageNotice == null) {
        break missingId;
      }

      id = R.id.llPhotoPermission;
      LinearLayout llPhotoPermission = rootView.findViewById(id);
      if (llPhotoPermission == null) {
        break missingId;
      }

      id = R.id.llSavePermission;
      LinearLayout llSavePermission = rootView.findViewById(id);
      if (llSavePermission == null) {
        break missingId;
      }

      id = R.id.llUpdatePhone;
      LinearLayout llUpdatePhone = rootView.findViewById(id);
      if (llUpdatePhone == null) {
        break missingId;
      }

      id = R.id.llUpdatePwd;
      LinearLayout llUpdatePwd = rootView.findViewById(id);
      if (llUpdatePwd == null) {
        break missingId;
      }

      id = R.id.logout;
      ShapeTextView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      // The id is switchMoney while the local is firstSwitch; a missing switch is reported by its id
      // name.
      id = R.id.switchMoney;
      Switch firstSwitch = rootView.findViewById(id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.switchMsg;
      // The find result is cast to android.widget.Switch at this assignment; a view of a different
      // class under this id throws ClassCastException rather than reaching the null check.
      Switch secondSwitch = rootView.findViewById(id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.tvAddressPermission;
      TextView tvAddressPermission = rootView.findViewById(id);
      if (tvAddressPermission == null) {
        break missingId;
      }

      id = R.id.tvFilePermission;
      TextView tvFilePermission = rootView.findViewById(id);
      if (tvFilePermission == null) {
        break missingId;
      }

      id = R.id.tvPhotoPermission;
      TextView tvPhotoPermission = rootView.findViewById(id);
      if (tvPhotoPermission == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvSetMessageNotice;
      TextView tvSetMessageNotice = rootView.findViewById(id);
      if (tvSetMessageNotice == null) {
        break missingId;
      }

      // The RelativeLayout cast requires the layout's root to be that class; binding_layoutAb is
      // passed in place of the raw layout_ab view.
      return new SettingBinding((RelativeLayout) rootView, binding_layoutAb, llAddress,
          llMessageNotice, llPhotoPermission, llSavePermission, llUpdatePhone, llUpdatePwd, logout,
          firstSwitch, secondSwitch, tvAddressPermission, tvFilePermission, tvPhotoPermission,
          tvSave, tvSetMessageNotice);
    }
    // id still holds the failed lookup's id; for example, if switchMsg is missing, the message
    // ends in id/switchMsg, not in the field name secondSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
