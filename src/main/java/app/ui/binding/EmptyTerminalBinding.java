/*
 * Gives typed access to an empty-state layout whose ConstraintLayout root holds an ImageView and a
 * description TextView; it looks up the same ids, iv and tvEmptyDescribe, as EmptyPercentBinding
 * but inflates a different layout. Inflating goes through bind, which returns the binding or
 * throws a NullPointerException when a view is absent.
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

public final class EmptyTerminalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView describeText;

  private EmptyTerminalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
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
  public static EmptyTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it is attached below when requested, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.empty_layout_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyTerminalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // iv is checked before tvEmptyDescribe, so when both are missing the error reports iv.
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

      // Casting requires a ConstraintLayout root; another root type throws ClassCastException.
      return new EmptyTerminalBinding((ConstraintLayout) rootView, imageView, describeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
