/*
 * Gives typed access to an action bar layout with a back ImageView, a right-side TextView and a
 * title TextView inside a LinearLayout root. bind resolves the three child views by id and reuses
 * the root itself as actionBarLayout, so getRoot and that field return the same LinearLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenleto.jcmsht.R;

public final class CommonActionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout actionBarLayout;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order differs from field order: rightText and titleText come before actionBarLayout,
   * and bind passes its arguments in this order.
   */
  private CommonActionBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage,
      @NonNull TextView rightText, @NonNull TextView titleText,
      @NonNull LinearLayout actionBarLayout) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.actionBarLayout = actionBarLayout;
    this.rightText = rightText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the root is added to parent next,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.app_common_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActionBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ab_back;
      ImageView backImage = (ImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.ab_right;
      TextView rightText = (TextView) rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.ab_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // No lookup is made for this view: it is the root cast once more, so a non-LinearLayout root
      // throws ClassCastException here before construction.
      LinearLayout actionBarLayout = (LinearLayout) rootView;

      return new CommonActionBarBinding((LinearLayout) rootView, backImage, rightText, titleText,
          actionBarLayout);
    }
    // Reached only by a break; id then holds ab_back, ab_right or ab_title, whichever was tried
    // last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
