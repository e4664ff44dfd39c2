/*
 * Binds the transaction-flow pay item, whose LinearLayout root holds a RecyclerView under R.id.rv
 * and a status TextView under R.id.tvStatue. inflate creates the tree and passes the root to bind,
 * which finds the list first and the status text second, throwing on the first one not found.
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

import com.fenleto.jcmsht.R;

/**
 * ViewBinding for {@link R.layout#item_transaction_flow_pay}
 */
public final class TransactionFlowPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only located by bind; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView statusText;

  private TransactionFlowPayBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.list = list;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionFlowPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionFlowPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root; attachment, if asked, goes
    // through addView.
    View root = inflater.inflate(R.layout.item_transaction_flow_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionFlowPayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break carries id out of the block: if rv is not found, tvStatue is never searched and the
    // message names rv.
    missingId: {
      id = R.id.rv;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tvStatue;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root class raises
      // ClassCastException.
      return new TransactionFlowPayBinding((LinearLayout) rootView, list, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
