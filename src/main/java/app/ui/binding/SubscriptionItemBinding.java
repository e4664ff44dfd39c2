/*
 * Binds the adapter_subscription layout, a LinearLayout root with two text views, tvSub and
 * tvSubName. Callers get a binding from inflate, or from bind on a tree that already exists. bind
 * checks both ids in order and fails on the first missing one, so both fields are non-null in
 * every instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenleto.jcmsht.R;

/**
 * Binding for layout `adapter_subscription`
 */
public final class SubscriptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvSubName;

  private SubscriptionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSub,
      @NonNull TextView tvSubName) {
    this.rootView = rootView;
    this.tvSub = tvSub;
    this.tvSubName = tvSubName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take the parent's layout params without being
    // attached. The addView below attaches it only when requested, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tvSub;
      TextView tvSub = rootView.findViewById(id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tvSubName;
      TextView tvSubName = rootView.findViewById(id);
      if (tvSubName == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new SubscriptionItemBinding((LinearLayout) rootView, tvSub, tvSubName);
    }
    // id still holds the id of the failed lookup here, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
