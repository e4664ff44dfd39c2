/*
 * Binds a dialog layout rooted in a ShapeConstraintLayout containing three TextViews. inflate
 * builds and optionally attaches the tree, then bind resolves the views under the tv, tv1 and
 * tv_status ids and stores them as tvLabel, tvValue and tvStatus.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.fenleto.jcmsht.R;

import androidx.viewbinding.ViewBinding;

public final class TransactionDialogBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvStatus;

  private TransactionDialogBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull TextView tvLabel, @NonNull TextView tvValue, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws at addView before any lookup runs.
    View root = inflater.inflate(R.layout.dialog_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Field names differ from ids here: tvLabel comes from tv and tvValue from tv1, so swapping
      // those ids in the layout would swap what the two fields point to without any error.
      id = R.id.tv;
      TextView tvLabel = (TextView) rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tvValue = (TextView) rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must be a ShapeConstraintLayout for this cast to succeed; all three TextViews are
      // known non-null here.
      return new TransactionDialogBinding((ShapeConstraintLayout) rootView, tvLabel, tvValue,
          tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
