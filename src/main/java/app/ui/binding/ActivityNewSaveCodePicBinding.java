/*
 * Holds the views of the activity_new_save_code_pic layout under a RelativeLayout root, including
 * a nested ActionBarBinding for the included layout with id layout. Either inflate overload builds
 * the tree and hands it to bind, which checks ten ids in a fixed order, builds the nested binding
 * as soon as its container is found, and either returns a fully set binding or throws naming the
 * first id not found. Instances come only from bind, so every field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.fenleto.jcmsht.R;

public final class ActivityNewSaveCodePicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView saveCodeImage;

  /**
   * Built by ActionBarBinding.bind from the view with id layout, so its own child views are
   * reached through this nested binding rather than as fields here.
   */
  @NonNull
  public final ActionBarBinding includedLayout;

  @NonNull
  public final ConstraintLayout llPayment;

  @NonNull
  public final LinearLayout llPaymentSetMoney;

  @NonNull
  public final ShapeLinearLayout llSaveBg;

  @NonNull
  public final ShapeTextView stvSave;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvPaymentMoney;

  @NonNull
  public final TextView tvSaveCodeStore;

  private ActivityNewSaveCodePicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image, @NonNull ImageView saveCodeImage,
      @NonNull ActionBarBinding includedLayout, @NonNull ConstraintLayout llPayment,
      @NonNull LinearLayout llPaymentSetMoney, @NonNull ShapeLinearLayout llSaveBg,
      @NonNull ShapeTextView stvSave, @NonNull TextView tvText1, @NonNull TextView tvPaymentMoney,
      @NonNull TextView tvSaveCodeStore) {
    this.rootView = rootView;
    this.image = image;
    this.saveCodeImage = saveCodeImage;
    this.includedLayout = includedLayout;
    this.llPayment = llPayment;
    this.llPaymentSetMoney = llPaymentSetMoney;
    this.llSaveBg = llSaveBg;
    this.stvSave = stvSave;
    this.tvText1 = tvText1;
    this.tvPaymentMoney = tvPaymentMoney;
    this.tvSaveCodeStore = tvSaveCodeStore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewSaveCodePicBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout parameters on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSaveCodePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent adds the root afterwards and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_new_save_code_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSaveCodePicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order matters for the error: iv is checked first, then ivSaveCode and layout, and the
      // first one missing is the only one reported.
      id = R.id.iv;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivSaveCode;
      ImageView saveCodeImage = (ImageView) rootView.findViewById(id);
      if (saveCodeImage == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }
      // The nested binding is made before llPayment is looked up, so an exception thrown by
      // ActionBarBinding.bind leaves this method before the later ids are checked, and without
      // this method's missing-view message.
      ActionBarBinding includedLayout = ActionBarBinding.bind(layout);

      id = R.id.llPayment;
      ConstraintLayout llPayment = (ConstraintLayout) rootView.findViewById(id);
      if (llPayment == null) {
        break missingId;
      }

      id = R.id.llPaymentSetMoney;
      LinearLayout llPaymentSetMoney = (LinearLayout) rootView.findViewById(id);
      if (llPaymentSetMoney == null) {
        break missingId;
      }

      id = R.id.llSaveBg;
      ShapeLinearLayout llSaveBg = (ShapeLinearLayout) rootView.findViewById(id);
      if (llSaveBg == null) {
        break missingId;
      }

      id = R.id.stvSave;
      ShapeTextView stvSave = (ShapeTextView) rootView.findViewById(id);
      if (stvSave == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tvText1 = (TextView) rootView.findViewById(id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tvPaymentMoney;
      TextView tvPaymentMoney = (TextView) rootView.findViewById(id);
      if (tvPaymentMoney == null) {
        break missingId;
      }

      id = R.id.tvSaveCodeStore;
      TextView tvSaveCodeStore = (TextView) rootView.findViewById(id);
      if (tvSaveCodeStore == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast runs last, so a wrong root type throws
      // ClassCastException only after every child was found.
      return new ActivityNewSaveCodePicBinding((RelativeLayout) rootView, image, saveCodeImage,
          includedLayout, llPayment, llPaymentSetMoney, llSaveBg, stvSave, tvText1, tvPaymentMoney,
          tvSaveCodeStore);
    }
    // For example, a missing stvSave gives "Missing required view with ID: <package>:id/stvSave".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
