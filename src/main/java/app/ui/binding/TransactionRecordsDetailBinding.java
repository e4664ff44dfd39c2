/*
 * Holds typed references to the twenty-four child views of the transaction record detail layout:
 * two ShapeTextView buttons, twenty-one TextViews and a plain View. Both inflate overloads inflate
 * activity_transaction_records_detail and hand the root to bind. bind finds the views one by one,
 * in the same order as the fields, and throws a NullPointerException naming the first id it cannot
 * find. The private constructor is reached only through bind after all twenty-four lookups
 * succeed, so every field is non-null on any instance.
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

public final class TransactionRecordsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two buttons are typed as ShapeTextView, so the views under stvRecordBack and
   * stvRecordOrder must be of that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ShapeTextView recordBackButton;

  @NonNull
  public final ShapeTextView recordOrderButton;

  /**
   * The ten fields text through text9 map to the ids tv through tv9: text to tv, and each textN to
   * tvN.
   */
  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text8;

  @NonNull
  public final TextView text9;

  /**
   * Bound to tvDesc, the same id name AboutBinding uses for its descriptionText; each binding
   * searches only within its own root, so the two never collide.
   */
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView transactionFee;

  @NonNull
  public final TextView transactionHandFee;

  @NonNull
  public final TextView transactionNum;

  @NonNull
  public final TextView transactionOrderNum;

  @NonNull
  public final TextView transactionPay;

  @NonNull
  public final TextView transactionRealMoney;

  @NonNull
  public final TextView transactionStatus;

  @NonNull
  public final TextView transactionStore;

  @NonNull
  public final TextView transactionTime;

  /**
   * Typed as a plain View, so any view class under viewLine passes the lookup; only a missing id
   * fails.
   */
  @NonNull
  public final View lineView;

  /**
   * Takes twenty-five references, the root plus twenty-four children. Their order must match the
   * order of the call in bind, because twenty-one of them share the type TextView.
   */
  private TransactionRecordsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView recordBackButton, @NonNull ShapeTextView recordOrderButton,
      @NonNull TextView text, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5,
      @NonNull TextView text6, @NonNull TextView text7, @NonNull TextView text8,
      @NonNull TextView text9, @NonNull TextView description, @NonNull TextView price,
      @NonNull TextView transactionFee, @NonNull TextView transactionHandFee,
      @NonNull TextView transactionNum, @NonNull TextView transactionOrderNum,
      @NonNull TextView transactionPay, @NonNull TextView transactionRealMoney,
      @NonNull TextView transactionStatus, @NonNull TextView transactionStore,
      @NonNull TextView transactionTime, @NonNull View lineView) {
    this.rootView = rootView;
    this.recordBackButton = recordBackButton;
    this.recordOrderButton = recordOrderButton;
    this.text = text;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.description = description;
    this.price = price;
    this.transactionFee = transactionFee;
    this.transactionHandFee = transactionHandFee;
    this.transactionNum = transactionNum;
    this.transactionOrderNum = transactionOrderNum;
    this.transactionPay = transactionPay;
    this.transactionRealMoney = transactionRealMoney;
    this.transactionStatus = transactionStatus;
    this.transactionStore = transactionStore;
    this.transactionTime = transactionTime;
    this.lineView = lineView;
  }

  /**
   * Returns the view that bind was given, typed as LinearLayout because bind cast it to that type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionRecordsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the returned root detached and
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionRecordsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the return value while a non-null
    // parent still supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.activity_transaction_records_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionRecordsDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order matters for the error. If both buttons and tv through tv4 exist but tv5 does not,
      // the eighth lookup fails and the message names tv5; the sixteen later views are never
      // checked.
      id = R.id.stvRecordBack;
      ShapeTextView recordBackButton = rootView.findViewById(id);
      if (recordBackButton == null) {
        break missingId;
      }

      id = R.id.stvRecordOrder;
      ShapeTextView recordOrderButton = rootView.findViewById(id);
      if (recordOrderButton == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView text5 = rootView.findViewById(id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView text6 = rootView.findViewById(id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView text7 = rootView.findViewById(id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView text8 = rootView.findViewById(id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView text9 = rootView.findViewById(id);
      if (text9 == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tvTransactionFee;
      TextView transactionFee = rootView.findViewById(id);
      if (transactionFee == null) {
        break missingId;
      }

      id = R.id.tvTransactionHandFee;
      TextView transactionHandFee = rootView.findViewById(id);
      if (transactionHandFee == null) {
        break missingId;
      }

      id = R.id.tvTransactionNum;
      TextView transactionNum = rootView.findViewById(id);
      if (transactionNum == null) {
        break missingId;
      }

      id = R.id.tvTransactionOrderNum;
      TextView transactionOrderNum = rootView.findViewById(id);
      if (transactionOrderNum == null) {
        break missingId;
      }

      id = R.id.tvTransactionPay;
      TextView transactionPay = rootView.findViewById(id);
      if (transactionPay == null) {
        break missingId;
      }

      id = R.id.tvTransactionRealMoney;
      TextView transactionRealMoney = rootView.findViewById(id);
      if (transactionRealMoney == null) {
        break missingId;
      }

      id = R.id.tvTransactionStatus;
      TextView transactionStatus = rootView.findViewById(id);
      if (transactionStatus == null) {
        break missingId;
      }

      id = R.id.tvTransactionStore;
      TextView transactionStore = rootView.findViewById(id);
      if (transactionStore == null) {
        break missingId;
      }

      id = R.id.tvTransactionTime;
      TextView transactionTime = rootView.findViewById(id);
      if (transactionTime == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Arguments follow the constructor order exactly;
      // moving two TextView arguments would compile but would bind fields to the wrong ids.
      return new TransactionRecordsDetailBinding((LinearLayout) rootView, recordBackButton,
          recordOrderButton, text, text1, text2, text3, text4, text5, text6, text7, text8, text9,
          description, price, transactionFee, transactionHandFee, transactionNum,
          transactionOrderNum, transactionPay, transactionRealMoney, transactionStatus,
          transactionStore, transactionTime, lineView);
    }
    // Because id is assigned before each findViewById, it names the view whose lookup returned
    // null at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
