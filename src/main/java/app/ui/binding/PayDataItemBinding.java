/*
 * Binds the pay-data item layout, whose LinearLayout root holds a single status TextView found by
 * R.id.tvItemStatus. inflate defers to bind, which needs only one lookup, so the not-found case is
 * handled inline without a labelled block.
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
 * ViewBinding for {@link R.layout#item_transaction_flow_pay_data}
 */
public final class PayDataItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusText;

  private PayDataItemBinding(@NonNull LinearLayout rootView, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root; a requested attach is done
    // by addView instead.
    View root = inflater.inflate(R.layout.item_transaction_flow_pay_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayDataItemBinding bind(@NonNull View rootView) {
        TextView statusText = (TextView) rootView.findViewById(R.id.tvItemStatus);
        // With only one lookup, the constant id itself names the view that was not found.
        if (statusText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvItemStatus);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast expects a LinearLayout root; another root type raises ClassCastException.
    return new PayDataItemBinding((LinearLayout) rootView, statusText);
  }
}
