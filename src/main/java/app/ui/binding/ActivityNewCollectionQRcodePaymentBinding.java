/*
 * Gives typed access to the fourteen required views of the QR code payment layout, including a
 * RecyclerView and several nested containers. Each inflate overload inflates the layout without
 * attaching it, optionally adds it to the given parent, and passes the root to bind. bind resolves
 * every ID in a fixed order and stops at the first one it cannot find. Only a complete set of
 * views yields an instance, so no field is ever null afterwards.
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
import androidx.recyclerview.widget.RecyclerView;

import com.fenleto.jcmsht.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityNewCollectionQRcodePaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView codeImage;

  /**
   * The llMoney ID is typed as ConstraintLayout here, so the view under that ID in this layout
   * must be one. Otherwise the assignment in bind throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout moneyLayout;

  @NonNull
  public final LinearLayout paymentSetMoneyLayout;

  @NonNull
  public final LinearLayout saveCodeLayout;

  @NonNull
  public final LinearLayout scanLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView text1View;

  @NonNull
  public final TextView paymentMoneyText;

  @NonNull
  public final TextView paymentStoreText;

  @NonNull
  public final TextView scanRefreshText;

  @NonNull
  public final TextView setClearMoneyText;

  /**
   * Typed as a plain View, so any widget under viewLine satisfies the lookup.
   */
  @NonNull
  public final View lineView;

  private ActivityNewCollectionQRcodePaymentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull ImageView codeImage,
      @NonNull ConstraintLayout moneyLayout, @NonNull LinearLayout paymentSetMoneyLayout,
      @NonNull LinearLayout saveCodeLayout, @NonNull LinearLayout scanLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull TextView text1View,
      @NonNull TextView paymentMoneyText, @NonNull TextView paymentStoreText,
      @NonNull TextView scanRefreshText, @NonNull TextView setClearMoneyText,
      @NonNull View lineView) {
    this.rootView = rootView;
    this.image = image;
    this.codeImage = codeImage;
    this.moneyLayout = moneyLayout;
    this.paymentSetMoneyLayout = paymentSetMoneyLayout;
    this.saveCodeLayout = saveCodeLayout;
    this.scanLayout = scanLayout;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.text1View = text1View;
    this.paymentMoneyText = paymentMoneyText;
    this.paymentStoreText = paymentStoreText;
    this.scanRefreshText = scanRefreshText;
    this.setClearMoneyText = setClearMoneyText;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until it is
   * added somewhere.
   */
  @NonNull
  public static ActivityNewCollectionQRcodePaymentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCollectionQRcodePaymentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand keeps the result the same whether or
    // not the caller attaches it. A true flag requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_new_collection_q_rcode_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewCollectionQRcodePaymentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared, and id is reassigned before each one. If
    // the first thirteen views resolve and viewLine does not, id ends as R.id.viewLine and that
    // name appears in the exception. The search covers only rootView and its descendants, so IDs
    // reused in other layouts do not interfere.
    missingId: {
      id = R.id.iv;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivCode;
      ImageView codeImage = rootView.findViewById(id);
      if (codeImage == null) {
        break missingId;
      }

      id = R.id.llMoney;
      ConstraintLayout moneyLayout = rootView.findViewById(id);
      if (moneyLayout == null) {
        break missingId;
      }

      id = R.id.llPaymentSetMoney;
      LinearLayout paymentSetMoneyLayout = rootView.findViewById(id);
      if (paymentSetMoneyLayout == null) {
        break missingId;
      }

      id = R.id.llSaveCode;
      LinearLayout saveCodeLayout = rootView.findViewById(id);
      if (saveCodeLayout == null) {
        break missingId;
      }

      id = R.id.llScan;
      LinearLayout scanLayout = rootView.findViewById(id);
      if (scanLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView text1View = rootView.findViewById(id);
      if (text1View == null) {
        break missingId;
      }

      id = R.id.tvPaymentMoney;
      TextView paymentMoneyText = rootView.findViewById(id);
      if (paymentMoneyText == null) {
        break missingId;
      }

      id = R.id.tvPaymentStore;
      TextView paymentStoreText = rootView.findViewById(id);
      if (paymentStoreText == null) {
        break missingId;
      }

      id = R.id.tvScanRefresh;
      TextView scanRefreshText = rootView.findViewById(id);
      if (scanRefreshText == null) {
        break missingId;
      }

      id = R.id.tvSetClearMoney;
      TextView setClearMoneyText = rootView.findViewById(id);
      if (setClearMoneyText == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, matching the type returned by
      // getRoot.
      return new ActivityNewCollectionQRcodePaymentBinding((LinearLayout) rootView, image, codeImage,
          moneyLayout, paymentSetMoneyLayout, saveCodeLayout, scanLayout, recyclerView, textView,
          text1View, paymentMoneyText, paymentStoreText, scanRefreshText, setClearMoneyText,
          lineView);
    }
    // Reached only by a break, with id still holding the ID that failed, which getResourceName
    // turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
