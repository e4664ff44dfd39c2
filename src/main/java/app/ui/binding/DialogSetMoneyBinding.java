/*
 * Gives typed access to the views of the set-money dialog layout, whose root is a
 * ShapeLinearLayout rather than a plain LinearLayout. The inflate overloads build the layout and
 * pass the root to bind, which checks five child IDs in order. It either returns a holder with all
 * five references or throws naming the first missing one. getRoot returns the ShapeLinearLayout
 * type directly, so callers need no cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.fenleto.jcmsht.R;

import androidx.viewbinding.ViewBinding;

public final class DialogSetMoneyBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * Bound from the btn_ok ID, so the view registered under that ID must be a ShapeTextView.
   */
  @NonNull
  public final ShapeTextView shapeTextView;

  @NonNull
  public final LinearLayout dataLayout;

  /**
   * llMoney is typed as LinearLayout in this layout, while another layout binds the same ID as a
   * ConstraintLayout. Each bind searches only its own root, so the two do not clash.
   */
  @NonNull
  public final LinearLayout moneyLayout;

  @NonNull
  public final TextView amountDataText;

  @NonNull
  public final TextView amountMoneyText;

  private DialogSetMoneyBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeTextView shapeTextView, @NonNull LinearLayout dataLayout,
      @NonNull LinearLayout moneyLayout, @NonNull TextView amountDataText,
      @NonNull TextView amountMoneyText) {
    this.rootView = rootView;
    this.shapeTextView = shapeTextView;
    this.dataLayout = dataLayout;
    this.moneyLayout = moneyLayout;
    this.amountDataText = amountDataText;
    this.amountMoneyText = amountMoneyText;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and calling addView separately means the parent only lends
   * layout parameters unless attachToParent is true. A true flag with a null parent throws.
   */
  @NonNull
  public static DialogSetMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_set_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetMoneyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a missing tvAmountData, for instance, leaves id equal to
    // R.id.tvAmountData, and tvAmountMoney is never searched.
    missingId: {
      id = R.id.btn_ok;
      ShapeTextView shapeTextView = rootView.findViewById(id);
      if (shapeTextView == null) {
        break missingId;
      }

      id = R.id.llData;
      LinearLayout dataLayout = rootView.findViewById(id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.llMoney;
      LinearLayout moneyLayout = rootView.findViewById(id);
      if (moneyLayout == null) {
        break missingId;
      }

      id = R.id.tvAmountData;
      TextView amountDataText = rootView.findViewById(id);
      if (amountDataText == null) {
        break missingId;
      }

      id = R.id.tvAmountMoney;
      TextView amountMoneyText = rootView.findViewById(id);
      if (amountMoneyText == null) {
        break missingId;
      }

      // Casts the root to ShapeLinearLayout, so the layout's top-level element must be that type.
      return new DialogSetMoneyBinding((ShapeLinearLayout) rootView, shapeTextView, dataLayout,
          moneyLayout, amountDataText, amountMoneyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
