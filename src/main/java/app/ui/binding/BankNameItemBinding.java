/*
 * Inflates a bank name list item and exposes its single text view, with the root typed as a
 * ShapeLinearLayout. Both inflate overloads end in bind. bind returns the binding only when the
 * text view is present, and otherwise throws with that view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.fenleto.jcmsht.R;

public final class BankNameItemBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final TextView bankNameText;

  private BankNameItemBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull TextView bankNameText) {
    this.rootView = rootView;
    this.bankNameText = bankNameText;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is built against the parent for layout params, and is attached to it in the next
    // step only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bank_list_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankNameItemBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.tvBankName;
      TextView bankNameText = (TextView) rootView.findViewById(id);
      if (bankNameText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a ShapeLinearLayout fails
      // here with ClassCastException.
      return new BankNameItemBinding((ShapeLinearLayout) rootView, bankNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
