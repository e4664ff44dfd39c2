/*
 * Collects the views of activity_phone_brocast_set, a ConstraintLayout screen with two image
 * views, two LinearLayouts, a RelativeLayout, a ShapeRelativeLayout, a Switch and a nested action
 * bar binding. bind searches for each by ID in a fixed order, converts the view with ID layout
 * into a CommonActionBarBinding, and throws for the first ID it cannot find. inflate only builds
 * the tree and forwards it to bind. The constructor's parameter order differs from the field
 * declaration order, so the call that builds the binding must follow the constructor's list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.fenleto.jcmsht.R;

public final class PhoneBroadcastSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cbNotice;

  @NonNull
  public final ImageView cbSuccess;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final CommonActionBarBinding layoutBar;

  @NonNull
  public final RelativeLayout rlNotice;

  @NonNull
  public final ShapeRelativeLayout srlStore;

  @NonNull
  public final Switch noticeSwitch;

  /**
   * Takes layoutBar before llOpen, unlike the field order; bind passes its arguments in this
   * constructor order, and both are non-interchangeable types, so a mismatch fails to compile.
   */
  private PhoneBroadcastSetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cbNotice,
      @NonNull ImageView cbSuccess, @NonNull LinearLayout layoutContainer,
      @NonNull CommonActionBarBinding layoutBar, @NonNull LinearLayout llOpen,
      @NonNull RelativeLayout rlNotice,
      @NonNull ShapeRelativeLayout srlStore, @NonNull Switch noticeSwitch) {
    this.rootView = rootView;
    this.cbNotice = cbNotice;
    this.cbSuccess = cbSuccess;
    this.layoutContainer = layoutContainer;
    this.layoutBar = layoutBar;
    this.llOpen = llOpen;
    this.rlNotice = rlNotice;
    this.srlStore = srlStore;
    this.noticeSwitch = noticeSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneBroadcastSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneBroadcastSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the inflated root unattached during inflation so the returned view is the layout root;
    // with attachToParent true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_phone_brocast_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneBroadcastSetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id, so the exception below always names the earliest
    // view in this sequence that was absent.
    missingId: {
      id = R.id.cbNotice;
      ImageView cbNotice = rootView.findViewById(id);
      if (cbNotice == null) {
        break missingId;
      }

      id = R.id.cbSuccess;
      ImageView cbSuccess = rootView.findViewById(id);
      if (cbSuccess == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups, so
      // it is created even when a later lookup fails and the method throws.
      CommonActionBarBinding layoutBar = CommonActionBarBinding.bind(layout);

      id = R.id.layout_container;
      LinearLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.llOpen;
      LinearLayout llOpen = rootView.findViewById(id);
      if (llOpen == null) {
        break missingId;
      }

      id = R.id.rlNotice;
      RelativeLayout rlNotice = rootView.findViewById(id);
      if (rlNotice == null) {
        break missingId;
      }

      id = R.id.srlStore;
      ShapeRelativeLayout srlStore = rootView.findViewById(id);
      if (srlStore == null) {
        break missingId;
      }

      // The layout ID is sw, but the field is named noticeSwitch.
      id = R.id.sw;
      Switch noticeSwitch = rootView.findViewById(id);
      if (noticeSwitch == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all the lookups have succeeded.
      return new PhoneBroadcastSetBinding((ConstraintLayout) rootView, cbNotice, cbSuccess,
          layoutContainer, layoutBar, llOpen, rlNotice, srlStore, noticeSwitch);
    }
    // Converts the recorded ID into its package:type/entry resource name so the message shows
    // which view was absent, for example one ending in id/srlStore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
