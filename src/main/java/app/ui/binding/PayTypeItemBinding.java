/*
 * Binds the adapter_pay_type layout, a ConstraintLayout holding an image view, a text view and a
 * LinearLayout, into one object with final references to each. inflate produces the tree and
 * passes it to bind, which finds the three children in order and throws naming the first one
 * missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenleto.jcmsht.R;

public final class PayTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPay;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final LinearLayout viewPay;

  private PayTypeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPay,
      @NonNull TextView tvPay, @NonNull LinearLayout viewPay) {
    this.rootView = rootView;
    this.ivPay = ivPay;
    this.tvPay = tvPay;
    this.viewPay = viewPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout parameters,
    // while adding it stays with the caller or with the attachToParent branch, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_pay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the lookup that failed. For
    // example, with ivPay present and tvPay absent, the message reports tvPay and viewPay is never
    // searched.
    missingId: {
      id = R.id.ivPay;
      ImageView ivPay = rootView.findViewById(id);
      if (ivPay == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.viewPay;
      LinearLayout viewPay = rootView.findViewById(id);
      if (viewPay == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a root of any other type throws
      // ClassCastException.
      return new PayTypeItemBinding((ConstraintLayout) rootView, ivPay, tvPay, viewPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
