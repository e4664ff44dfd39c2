/*
 * Wraps the activity_common_view_image layout, whose LinearLayout root holds one image view and a
 * nested action bar. bind finds both children by ID, turns the nav_bar view into a
 * CommonActionBarBinding, and throws naming the first missing ID; the inflate overloads only
 * produce the view tree and delegate to bind.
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

import com.fenleto.jcmsht.R;

public final class CommonImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  /**
   * Holds a binding object rather than a view, so callers reach the bar's inner views through this
   * field's own members.
   */
  @NonNull
  public final CommonActionBarBinding navBar;

  private CommonImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull CommonActionBarBinding navBar) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_common_view_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivImg;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      View navBar = rootView.findViewById(id);
      if (navBar == null) {
        break missingId;
      }
      // Runs only after nav_bar was found, so this method never passes null to
      // CommonActionBarBinding.bind.
      CommonActionBarBinding navBarBinding = CommonActionBarBinding.bind(navBar);

      return new CommonImageBinding((LinearLayout) rootView, ivImg, navBarBinding);
    }
    // Gives the exception the readable resource name of whichever of ivImg or nav_bar was looked
    // up last, which is the one found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
