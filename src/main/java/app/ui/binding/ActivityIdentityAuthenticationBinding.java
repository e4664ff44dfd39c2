package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeButton;
import com.fenleto.jcmsht.R;

/**
 * Holds the views of the activity_identity_authentication layout, each looked up once in bind.
 */
public final class ActivityIdentityAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btnSubmit;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final EditText etIdentityIDCard;

  @NonNull
  public final EditText etIdentityName;

  @NonNull
  public final ImageView ivIdBack;

  @NonNull
  public final ImageView ivIdFront;

  @NonNull
  public final TextView tvIdentityEndDate;

  @NonNull
  public final TextView tvIdentityStartDate;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private ActivityIdentityAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton btnSubmit, @NonNull CheckBox cb, @NonNull EditText etIdentityIDCard,
      @NonNull EditText etIdentityName, @NonNull ImageView ivIdBack, @NonNull ImageView ivIdFront,
      @NonNull TextView tvIdentityEndDate, @NonNull TextView tvIdentityStartDate) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cb = cb;
    this.etIdentityIDCard = etIdentityIDCard;
    this.etIdentityName = etIdentityName;
    this.ivIdBack = ivIdBack;
    this.ivIdFront = ivIdFront;
    this.tvIdentityEndDate = tvIdentityEndDate;
    this.tvIdentityStartDate = tvIdentityStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes do not become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the returned view is the layout root; with true, inflate
    // would return the parent and the cast in bind would fail. The parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_identity_authentication, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityAuthenticationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Views are checked in field order. The first missing id ends the search, so later missing
    // views go unreported.
    missingId: {
      id = R.id.btnSubmit;
      // A view with this id that is not a ShapeButton throws ClassCastException here instead of
      // the missing-view error.
      ShapeButton btnSubmit = (ShapeButton) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb;
      CheckBox cb = (CheckBox) rootView.findViewById(id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.etIdentityIDCard;
      EditText etIdentityIDCard = (EditText) rootView.findViewById(id);
      if (etIdentityIDCard == null) {
        break missingId;
      }

      id = R.id.etIdentityName;
      EditText etIdentityName = (EditText) rootView.findViewById(id);
      if (etIdentityName == null) {
        break missingId;
      }

      id = R.id.ivIdBack;
      ImageView ivIdBack = (ImageView) rootView.findViewById(id);
      if (ivIdBack == null) {
        break missingId;
      }

      id = R.id.ivIdFront;
      ImageView ivIdFront = (ImageView) rootView.findViewById(id);
      if (ivIdFront == null) {
        break missingId;
      }

      id = R.id.tvIdentityEndDate;
      TextView tvIdentityEndDate = (TextView) rootView.findViewById(id);
      if (tvIdentityEndDate == null) {
        break missingId;
      }

      id = R.id.tvIdentityStartDate;
      TextView tvIdentityStartDate = (TextView) rootView.findViewById(id);
      if (tvIdentityStartDate == null) {
        break missingId;
      }

      // The root of activity_identity_authentication must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivityIdentityAuthenticationBinding((LinearLayout) rootView, btnSubmit, cb,
          etIdentityIDCard, etIdentityName, ivIdBack, ivIdFront, tvIdentityEndDate,
          tvIdentityStartDate);
    }
    // getResourceName gives the full package:id/name form, so the message names the exact missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
