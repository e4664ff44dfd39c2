/*
 * Wraps the pay-picker dialog layout, rooted at a ShapeLinearLayout, in ten typed child fields:
 * three LinearLayouts, two RecyclerViews, two ShapeTextViews and three TextViews. Either inflate
 * overload inflates the layout and passes its root to bind, which resolves the ids one by one in
 * declaration order and throws on the first one not found. Only after every lookup succeeds does
 * the private constructor run, so a returned binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.fenleto.jcmsht.R;

/**
 * ViewBinding for {@link R.layout#dialog_bottomm_pay_picker_transaction_flow}
 */
public final class PayPickerFlowBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * Filled from R.id.llStarTime; secondLayout and thirdLayout come from R.id.llEndTime and
   * R.id.llTools.
   */
  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  /**
   * Filled from R.id.rvPay, and secondList from R.id.rvDevice; bind only finds them, setting no
   * adapter or layout manager.
   */
  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  /**
   * Filled from R.id.tvConfirm; cancelButton comes from R.id.tvReset.
   */
  @NonNull
  public final ShapeTextView confirmButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ShapeTextView cancelButton;

  /**
   * Filled from R.id.tvDialogCancel, looked up as a plain TextView.
   */
  @NonNull
  public final TextView totalText;

  private PayPickerFlowBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout thirdLayout, @NonNull RecyclerView firstList,
      @NonNull RecyclerView secondList, @NonNull ShapeTextView confirmButton,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull ShapeTextView cancelButton, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.firstList = firstList;
    this.secondList = secondList;
    this.confirmButton = confirmButton;
    this.firstText = firstText;
    this.secondText = secondText;
    this.cancelButton = cancelButton;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayPickerFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayPickerFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the dialog root; attaching is done separately by
    // addView, keeping bind's argument the root itself.
    View root = inflater.inflate(R.layout.dialog_bottomm_pay_picker_transaction_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayPickerFlowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any check leaves id set to the failing lookup; for example, if rvDevice is
    // absent the three layouts and rvPay were already found, id holds R.id.rvDevice, and the five
    // remaining lookups are skipped.
    missingId: {
      id = R.id.llStarTime;
      LinearLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.llEndTime;
      LinearLayout secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.llTools;
      LinearLayout thirdLayout = rootView.findViewById(id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.rvPay;
      RecyclerView firstList = rootView.findViewById(id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.rvDevice;
      RecyclerView secondList = rootView.findViewById(id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      // The typed findViewById casts to ShapeTextView, so a view of another class under
      // R.id.tvConfirm raises ClassCastException instead of reaching the null check.
      ShapeTextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tvReset;
      ShapeTextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tvDialogCancel;
      TextView totalText = rootView.findViewById(id);
      if (totalText == null) {
        break missingId;
      }

      return new PayPickerFlowBinding((ShapeLinearLayout) rootView, firstLayout, secondLayout,
          thirdLayout, firstList, secondList, confirmButton, firstText, secondText, cancelButton,
          totalText);
    }
    // getResourceName turns the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
