/*
 * Exposes the fifteen child views of the activity_q_rcode_payment layout, under a LinearLayout
 * root, as final public fields. Inflating and binding both end in bind, which finds the fifteen
 * ids one after another and throws as soon as one is missing. A binding is therefore either fully
 * populated or never created. findViewById casts each result to the local's declared type, so a
 * view whose type in the layout does not match fails with ClassCastException inside bind, not at a
 * later use.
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
import androidx.viewbinding.ViewBinding;

import com.fenleto.jcmsht.R;

/**
 * Binding for layout `activity_q_rcode_payment`
 */
public final class QrCodePaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found through the id iv, not an id named after the field.
   */
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final LinearLayout llPaymentSave;

  @NonNull
  public final LinearLayout llPaymentSetMoney;

  @NonNull
  public final LinearLayout llRecords;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvClearAmount;

  @NonNull
  public final TextView tvPaymentMoney;

  @NonNull
  public final TextView tvPaymentSave;

  /**
   * Holds a LinearLayout, not a TextView, so TextView methods such as setText are not available on
   * it.
   */
  @NonNull
  public final LinearLayout tvPaymentSetAndSave;

  @NonNull
  public final TextView tvPaymentSetMoney;

  @NonNull
  public final TextView tvPaymentStore;

  @NonNull
  public final TextView tvScanRefresh;

  private QrCodePaymentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ImageView ivCode, @NonNull LinearLayout llPaymentSave,
      @NonNull LinearLayout llPaymentSetMoney, @NonNull LinearLayout llRecords,
      @NonNull LinearLayout llScan, @NonNull TextView tv, @NonNull TextView tv1,
      @NonNull TextView tvClearAmount, @NonNull TextView tvPaymentMoney,
      @NonNull TextView tvPaymentSave, @NonNull LinearLayout tvPaymentSetAndSave,
      @NonNull TextView tvPaymentSetMoney, @NonNull TextView tvPaymentStore,
      @NonNull TextView tvScanRefresh) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivCode = ivCode;
    this.llPaymentSave = llPaymentSave;
    this.llPaymentSetMoney = llPaymentSetMoney;
    this.llRecords = llRecords;
    this.llScan = llScan;
    this.tv = tv;
    this.tv1 = tv1;
    this.tvClearAmount = tvClearAmount;
    this.tvPaymentMoney = tvPaymentMoney;
    this.tvPaymentSave = tvPaymentSave;
    this.tvPaymentSetAndSave = tvPaymentSetAndSave;
    this.tvPaymentSetMoney = tvPaymentSetMoney;
    this.tvPaymentStore = tvPaymentStore;
    this.tvScanRefresh = tvScanRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added to parent by addView
    // below, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_q_rcode_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodePaymentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order and each step overwrites id, so the exception names only the
    // first missing view. For example, if ivCode is absent, ivLogo is found, ivCode breaks out,
    // and none of the later thirteen ids is searched.
    missingId: {
      id = R.id.iv;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivCode;
      ImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.llPaymentSave;
      LinearLayout llPaymentSave = rootView.findViewById(id);
      if (llPaymentSave == null) {
        break missingId;
      }

      id = R.id.llPaymentSetMoney;
      LinearLayout llPaymentSetMoney = rootView.findViewById(id);
      if (llPaymentSetMoney == null) {
        break missingId;
      }

      id = R.id.llRecords;
      LinearLayout llRecords = rootView.findViewById(id);
      if (llRecords == null) {
        break missingId;
      }

      id = R.id.llScan;
      LinearLayout llScan = rootView.findViewById(id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvClearAmount;
      TextView tvClearAmount = rootView.findViewById(id);
      if (tvClearAmount == null) {
        break missingId;
      }

      id = R.id.tvPaymentMoney;
      TextView tvPaymentMoney = rootView.findViewById(id);
      if (tvPaymentMoney == null) {
        break missingId;
      }

      id = R.id.tvPaymentSave;
      TextView tvPaymentSave = rootView.findViewById(id);
      if (tvPaymentSave == null) {
        break missingId;
      }

      id = R.id.tvPaymentSetAndSave;
      // Typed as LinearLayout here, so the layout element with this id must be a LinearLayout or a
      // subclass, or the assignment throws ClassCastException.
      LinearLayout tvPaymentSetAndSave = rootView.findViewById(id);
      if (tvPaymentSetAndSave == null) {
        break missingId;
      }

      id = R.id.tvPaymentSetMoney;
      TextView tvPaymentSetMoney = rootView.findViewById(id);
      if (tvPaymentSetMoney == null) {
        break missingId;
      }

      id = R.id.tvPaymentStore;
      TextView tvPaymentStore = rootView.findViewById(id);
      if (tvPaymentStore == null) {
        break missingId;
      }

      id = R.id.tvScanRefresh;
      TextView tvScanRefresh = rootView.findViewById(id);
      if (tvScanRefresh == null) {
        break missingId;
      }

      // The arguments must follow the private constructor's parameter order. Many parameters share
      // a type, so swapping two would still compile and would bind the wrong view to a field.
      return new QrCodePaymentBinding((LinearLayout) rootView, ivLogo, ivCode, llPaymentSave,
          llPaymentSetMoney, llRecords, llScan, tv, tv1, tvClearAmount, tvPaymentMoney,
          tvPaymentSave, tvPaymentSetAndSave, tvPaymentSetMoney, tvPaymentStore, tvScanRefresh);
    }
    // Reached only through a break. getResourceName produces the full package:type/name string
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
