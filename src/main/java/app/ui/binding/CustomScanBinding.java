/*
 * Holds direct references to the nine child views of the activity_custom_scan layout, whose root
 * is a RelativeLayout, so callers do not repeat findViewById lookups. Both inflate overloads end
 * in bind, which finds every view once and passes them to the private constructor. getRoot returns
 * the root so it can be shown or added to a container. Every reference is final and set only at
 * construction, so a binding stays tied to the one view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenleto.jcmsht.R;

/**
 * Binding for layout `activity_custom_scan`
 */
public final class CustomScanBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView abBack;

  @NonNull
  public final TextView abTitle;

  @NonNull
  public final FrameLayout flMyContainer;

  @NonNull
  public final ImageView ivScanPhoto;

  @NonNull
  public final ConstraintLayout slScanAmount;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvScanAmount;

  @NonNull
  public final TextView tvScanMessage;

  private CustomScanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView abBack,
      @NonNull TextView abTitle, @NonNull FrameLayout flMyContainer, @NonNull ImageView ivScanPhoto,
      @NonNull ConstraintLayout slScanAmount, @NonNull TextView tv, @NonNull TextView tvScan,
      @NonNull TextView tvScanAmount, @NonNull TextView tvScanMessage) {
    this.rootView = rootView;
    this.abBack = abBack;
    this.abTitle = abTitle;
    this.flMyContainer = flMyContainer;
    this.ivScanPhoto = ivScanPhoto;
    this.slScanAmount = slScanAmount;
    this.tv = tv;
    this.tvScan = tvScan;
    this.tvScanAmount = tvScanAmount;
    this.tvScanMessage = tvScanMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomScanBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no parent layout params when
    // inflated and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent is used only to build layout
    // params, and attaching is done by hand below. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_custom_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Ids are checked in field order, so when several views are absent only the first missing one
    // is reported.
    missingId: {
      id = R.id.ab_back;
      ImageView abBack = rootView.findViewById(id);
      if (abBack == null) {
        break missingId;
      }

      id = R.id.ab_title;
      TextView abTitle = rootView.findViewById(id);
      if (abTitle == null) {
        break missingId;
      }

      id = R.id.fl_my_container;
      FrameLayout flMyContainer = rootView.findViewById(id);
      if (flMyContainer == null) {
        break missingId;
      }

      id = R.id.ivScanPhoto;
      ImageView ivScanPhoto = rootView.findViewById(id);
      if (ivScanPhoto == null) {
        break missingId;
      }

      id = R.id.slScanAmount;
      ConstraintLayout slScanAmount = rootView.findViewById(id);
      if (slScanAmount == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvScan;
      TextView tvScan = rootView.findViewById(id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tvScanAmount;
      TextView tvScanAmount = rootView.findViewById(id);
      if (tvScanAmount == null) {
        break missingId;
      }

      id = R.id.tvScanMessage;
      TextView tvScanMessage = rootView.findViewById(id);
      if (tvScanMessage == null) {
        break missingId;
      }

      // bind accepts any View, so this cast throws ClassCastException if the layout's top element
      // is not a RelativeLayout.
      return new CustomScanBinding((RelativeLayout) rootView, abBack, abTitle, flMyContainer,
          ivScanPhoto, slScanAmount, tv, tvScan, tvScanAmount, tvScanMessage);
    }
    // Only a break reaches this point, so id holds the id of the view that was not found;
    // getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
