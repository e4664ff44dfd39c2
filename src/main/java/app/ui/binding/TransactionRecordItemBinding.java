/*
 * Gives typed access to the seven child views of the adapter_transaction_records layout, whose
 * root is a ShapeConstraintLayout from the com.hjq.shape library. inflate creates the tree and
 * hands it to bind. bind finds each id in field order and stops at the first absent one with a
 * NullPointerException that names it. One lookup uses an id from the com.hjq.shape library's R
 * class instead of the app's own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.fenleto.jcmsht.R;

/**
 * Binding for layout `adapter_transaction_records`
 */
public final class TransactionRecordItemBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * A ShapeImageView, so the layout element must be that class or a subclass for the assignment in
   * bind to succeed.
   */
  @NonNull
  public final ShapeImageView ivItemRecords;

  /**
   * Found through com.hjq.shape.R.id.right instead of an app id.
   */
  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final TextView tvItemRecordsDate;

  @NonNull
  public final TextView tvItemRecordsMoney;

  @NonNull
  public final TextView tvItemRecordsPayType;

  @NonNull
  public final TextView tvItemRecordsStatus;

  /**
   * Typed as a plain View, so the element with this id may be any view type.
   */
  @NonNull
  public final View viewAmount;

  private TransactionRecordItemBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeImageView ivItemRecords, @NonNull ImageView arrowRight,
      @NonNull TextView tvItemRecordsDate, @NonNull TextView tvItemRecordsMoney,
      @NonNull TextView tvItemRecordsPayType, @NonNull TextView tvItemRecordsStatus,
      @NonNull View viewAmount) {
    this.rootView = rootView;
    this.ivItemRecords = ivItemRecords;
    this.arrowRight = arrowRight;
    this.tvItemRecordsDate = tvItemRecordsDate;
    this.tvItemRecordsMoney = tvItemRecordsMoney;
    this.tvItemRecordsPayType = tvItemRecordsPayType;
    this.tvItemRecordsStatus = tvItemRecordsStatus;
    this.viewAmount = viewAmount;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only its layout params to the inflated root. Attaching happens below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_transaction_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionRecordItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ivItemRecords;
      ShapeImageView ivItemRecords = rootView.findViewById(id);
      if (ivItemRecords == null) {
        break missingId;
      }

      // The id comes from the library's R class, so it must be the same id that the layout gives
      // to this ImageView.
      id = com.hjq.shape.R.id.right;
      ImageView arrowRight = rootView.findViewById(id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.tvItemRecordsDate;
      TextView tvItemRecordsDate = rootView.findViewById(id);
      if (tvItemRecordsDate == null) {
        break missingId;
      }

      id = R.id.tvItemRecordsMoney;
      TextView tvItemRecordsMoney = rootView.findViewById(id);
      if (tvItemRecordsMoney == null) {
        break missingId;
      }

      id = R.id.tvItemRecordsPayType;
      TextView tvItemRecordsPayType = rootView.findViewById(id);
      if (tvItemRecordsPayType == null) {
        break missingId;
      }

      id = R.id.tvItemRecordsStatus;
      TextView tvItemRecordsStatus = rootView.findViewById(id);
      if (tvItemRecordsStatus == null) {
        break missingId;
      }

      id = R.id.viewAmount;
      View viewAmount = rootView.findViewById(id);
      if (viewAmount == null) {
        break missingId;
      }

      // The root must be a ShapeConstraintLayout, or the cast throws ClassCastException.
      return new TransactionRecordItemBinding((ShapeConstraintLayout) rootView, ivItemRecords,
          arrowRight, tvItemRecordsDate, tvItemRecordsMoney, tvItemRecordsPayType,
          tvItemRecordsStatus, viewAmount);
    }
    // Only a break leads here, so id names the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
