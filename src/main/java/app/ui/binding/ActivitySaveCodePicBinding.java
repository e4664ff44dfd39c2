package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.fenleto.jcmsht.R;

/**
 * Holds the views of the activity_save_code_pic layout: the panel saved as an image, the store
 * name on it and the save button; its root must be a RelativeLayout.
 */
public final class ActivitySaveCodePicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeLinearLayout llSaveBg;

  @NonNull
  public final ShapeTextView tvSave;

  @NonNull
  public final TextView tvSaveCodeStore;

  /**
   * The constructor is private, so only bind creates instances, after all three views have been
   * found.
   */
  private ActivitySaveCodePicBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeLinearLayout llSaveBg, @NonNull ShapeTextView tvSave,
      @NonNull TextView tvSaveCodeStore) {
    this.rootView = rootView;
    this.llSaveBg = llSaveBg;
    this.tvSave = tvSave;
    this.tvSaveCodeStore = tvSaveCodeStore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveCodePicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveCodePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so bind gets the RelativeLayout root and not the parent it
    // would otherwise receive.
    View root = inflater.inflate(R.layout.activity_save_code_pic, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveCodePicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The search stops at the first missing id in field order, so only that one is reported.
    missingId: {
      id = R.id.llSaveBg;
      ShapeLinearLayout llSaveBg = (ShapeLinearLayout) rootView.findViewById(id);
      if (llSaveBg == null) {
        break missingId;
      }

      id = R.id.tvSave;
      ShapeTextView tvSave = (ShapeTextView) rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvSaveCodeStore;
      TextView tvSaveCodeStore = (TextView) rootView.findViewById(id);
      if (tvSaveCodeStore == null) {
        break missingId;
      }

      // The root of activity_save_code_pic must be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new ActivitySaveCodePicBinding((RelativeLayout) rootView, llSaveBg, tvSave,
          tvSaveCodeStore);
    }
    // The error names the id in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
