/*
 * Binds the activity_transaction_records layout, rooted in a LinearLayout, to a time-filter row, a
 * RecyclerView, a SmartRefreshLayout and a time label. inflate builds the tree and hands its root
 * to bind. bind finds each child by id in order and returns a binding only when all four exist;
 * otherwise it throws naming the first missing id.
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

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.fenleto.jcmsht.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class TransactionRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeRelativeLayout filterTime;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView time;

  private TransactionRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeRelativeLayout filterTime, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView time) {
    this.rootView = rootView;
    this.filterTime = filterTime;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent, so nothing is attached and no container layout
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root rather than the parent. Attaching is then done
    // explicitly by addView, so bind always receives the list screen's own root.
    View root = inflater.inflate(R.layout.activity_transaction_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionRecordsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the error.
    int id;
    // A miss breaks here with id still set. For example, if llFilterTime and recycler_view are
    // found but refreshLayout is not, the message names refreshLayout and tvTime is never
    // searched.
    missingId: {
      id = R.id.llFilterTime;
      ShapeRelativeLayout filterTime = (ShapeRelativeLayout) rootView.findViewById(id);
      if (filterTime == null) {
        break missingId;
      }

      // findViewById searches all descendants, so the list is found whether it sits directly under
      // the root or nested inside the refresh layout.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound view is not a LinearLayout.
      return new TransactionRecordsBinding((LinearLayout) rootView, filterTime, recyclerView,
          refreshLayout, time);
    }
    // Reached only through a break, so id is the id whose lookup returned null, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
