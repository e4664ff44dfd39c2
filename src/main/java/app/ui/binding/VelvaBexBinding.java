/*
 * Gives typed access to a layout with a LinearLayout root holding a back ImageView, a title
 * TextView, a ShapeRelativeLayout filter area, a SmartRefreshLayout, a RecyclerView and a time
 * TextView. Both inflate overloads inflate activity_receipt_query and hand the tree to bind, which
 * fetches the six views by id in declaration order and returns a binding only when none is
 * missing, otherwise throwing a NullPointerException naming the missing id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.fenleto.jcmsht.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class VelvaBexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ShapeRelativeLayout filterTimeLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView queryRecyclerView;

  @NonNull
  public final TextView timeText;

  private VelvaBexBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage,
      @NonNull TextView titleText, @NonNull ShapeRelativeLayout filterTimeLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView queryRecyclerView,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.titleText = titleText;
    this.filterTimeLayout = filterTimeLayout;
    this.refreshLayout = refreshLayout;
    this.queryRecyclerView = queryRecyclerView;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VelvaBexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VelvaBexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params; attaching is done by hand
    // next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_receipt_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VelvaBexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With both rvQuery and tvTime absent, only rvQuery is reported, since each lookup sets id
    // just before it searches and the block exits at the first null.
    missingId: {
      id = R.id.ab_back;
      ImageView backImage = (ImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.ab_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.llFilterTime;
      // The cast needs the llFilterTime view to be a ShapeRelativeLayout; a view of another type
      // under that id throws ClassCastException.
      ShapeRelativeLayout filterTimeLayout = (ShapeRelativeLayout) rootView.findViewById(id);
      if (filterTimeLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvQuery;
      RecyclerView queryRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (queryRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView timeText = (TextView) rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // All six lookups succeeded; the root must also be a LinearLayout for this cast.
      return new VelvaBexBinding((LinearLayout) rootView, backImage, titleText,
          filterTimeLayout, refreshLayout, queryRecyclerView, timeText);
    }
    // The message ends with the id's package:type/entry name, as returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
