/*
 * Binds the activity_transacton_records_back layout: six child views inside a LinearLayout root,
 * one ShapeTextView and five TextViews, are found by id and exposed as final public fields.
 * inflate inflates and optionally attaches the layout, then hands the root to bind, which either
 * builds the binding or throws a NullPointerException naming the first id with no view.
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

import com.hjq.shape.view.ShapeTextView;
import com.fenleto.jcmsht.R;

public final class TransactionRecordsBackBinding implements ViewBinding {
  /**
   * Root view; getRoot returns it, and bind supplies it by casting the View it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView stvBack;

  @NonNull
  public final TextView tvRecordBackAmount;

  @NonNull
  public final TextView tvRecordBankMoney;

  @NonNull
  public final TextView tvRecordCode;

  @NonNull
  public final TextView tvRecordName;

  @NonNull
  public final TextView tvRecordStore;

  /**
   * Private, so bind is the only source of instances and every field is non-null.
   */
  private TransactionRecordsBackBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView stvBack, @NonNull TextView tvRecordBackAmount,
      @NonNull TextView tvRecordBankMoney, @NonNull TextView tvRecordCode,
      @NonNull TextView tvRecordName, @NonNull TextView tvRecordStore) {
    this.rootView = rootView;
    this.stvBack = stvBack;
    this.tvRecordBackAmount = tvRecordBackAmount;
    this.tvRecordBankMoney = tvRecordBankMoney;
    this.tvRecordCode = tvRecordCode;
    this.tvRecordName = tvRecordName;
    this.tvRecordStore = tvRecordStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionRecordsBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionRecordsBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transacton_records_back, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, after inflation without attachment; a null parent
      // at this point throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionRecordsBackBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.stvBack;
      // If the view with id stvBack is not a ShapeTextView, this cast throws ClassCastException,
      // which the missing-view path does not catch.
      ShapeTextView stvBack = (ShapeTextView) rootView.findViewById(id);
      if (stvBack == null) {
        break missingId;
      }

      id = R.id.tvRecordBackAmount;
      TextView tvRecordBackAmount = (TextView) rootView.findViewById(id);
      if (tvRecordBackAmount == null) {
        break missingId;
      }

      id = R.id.tvRecordBankMoney;
      TextView tvRecordBankMoney = (TextView) rootView.findViewById(id);
      if (tvRecordBankMoney == null) {
        break missingId;
      }

      id = R.id.tvRecordCode;
      TextView tvRecordCode = (TextView) rootView.findViewById(id);
      if (tvRecordCode == null) {
        break missingId;
      }

      id = R.id.tvRecordName;
      TextView tvRecordName = (TextView) rootView.findViewById(id);
      if (tvRecordName == null) {
        break missingId;
      }

      id = R.id.tvRecordStore;
      TextView tvRecordStore = (TextView) rootView.findViewById(id);
      if (tvRecordStore == null) {
        break missingId;
      }

      return new TransactionRecordsBackBinding((LinearLayout) rootView, stvBack,
          tvRecordBackAmount, tvRecordBankMoney, tvRecordCode, tvRecordName, tvRecordStore);
    }
    // Reached only after a lookup returned null; id names that lookup's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
