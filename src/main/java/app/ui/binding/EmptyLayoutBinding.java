/*
 * Binds the empty_layout view tree, which has a ConstraintLayout root holding one image view and
 * one text view. inflate builds the tree and passes it to bind. bind looks up both children and,
 * if either is absent, fails with that view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenleto.jcmsht.R;

/**
 * Binding for layout `empty_layout`
 */
public final class EmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found through the id iv, not an id named after the field.
   */
  @NonNull
  public final ImageView emptyIcon;

  /**
   * Found through the id tvEmptyDescribe.
   */
  @NonNull
  public final TextView emptyDescribe;

  private EmptyLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyIcon,
      @NonNull TextView emptyDescribe) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyDescribe = emptyDescribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. addView below attaches the root
    // only when asked to, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView emptyIcon = rootView.findViewById(id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.tvEmptyDescribe;
      TextView emptyDescribe = rootView.findViewById(id);
      if (emptyDescribe == null) {
        break missingId;
      }

      // Casting fails with ClassCastException when the bound root is not a ConstraintLayout.
      return new EmptyLayoutBinding((ConstraintLayout) rootView, emptyIcon, emptyDescribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
