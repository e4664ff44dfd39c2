/*
 * Gives typed access to an empty-state layout with a ConstraintLayout root, an ImageView and a
 * description TextView. bind finds both views by id and builds the binding, or throws naming the
 * first id it could not find; the inflate overloads inflate the layout and delegate to bind.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenleto.jcmsht.R;

public final class EmptyPercentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView describeText;

  private EmptyPercentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView describeText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.describeText = describeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyPercentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyPercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is not added during inflation; the manual addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.empty_layout_precent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyPercentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvEmptyDescribe;
      TextView describeText = (TextView) rootView.findViewById(id);
      if (describeText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new EmptyPercentBinding((ConstraintLayout) rootView, imageView, describeText);
    }
    // For example, a missing tvEmptyDescribe yields a message ending in id/tvEmptyDescribe,
    // prefixed by its package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
