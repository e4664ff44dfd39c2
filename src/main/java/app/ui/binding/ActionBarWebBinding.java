/*
 * Inflates the web action bar layout and wraps it with typed references to its back and close
 * icons and its title and right-hand texts. Both inflate overloads end in bind, which looks up
 * each required child by id. It builds the object only when all four are found, and otherwise
 * throws naming the first absent id. The references are final and set once, so a binding holds the
 * views of exactly one inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenleto.jcmsht.R;

public final class ActionBarWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionBarLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  private ActionBarWebBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionBarLayout,
      @NonNull ImageView backButton, @NonNull ImageView closeImage, @NonNull TextView rightText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.backButton = backButton;
    this.closeImage = closeImage;
    this.rightText = rightText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarWebBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated without a parent's layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps inflation and attachment apart, and a
    // given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.app_common_actionbar_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarWebBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    // Children are checked in the order back, right, title, close, and the first one not found
    // stops the checks. If both ab_right and ivClose were absent, only ab_right would be named.
    missingId: {
      id = R.id.ab_back;
      ImageView backButton = (ImageView) rootView.findViewById(id);
      if (backButton == null) {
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

      id = R.id.ivClose;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      LinearLayout actionBarLayout = (LinearLayout) rootView;

      return new ActionBarWebBinding((LinearLayout) rootView, actionBarLayout, backButton,
          closeImage, rightText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
