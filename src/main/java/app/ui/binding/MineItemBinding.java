/*
 * Binds a layout rooted in a RelativeLayout with two ImageViews and one TextView. The
 * single-argument inflate delegates with no parent; the three-argument form inflates, optionally
 * attaches, and calls bind, which checks each child in order and returns a binding only when all
 * three are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenleto.jcmsht.R;

import androidx.viewbinding.ViewBinding;

public final class MineItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMineArrow;

  @NonNull
  public final ImageView ivMineIcon;

  @NonNull
  public final TextView tvMineTitle;

  private MineItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMineArrow,
      @NonNull ImageView ivMineIcon, @NonNull TextView tvMineTitle) {
    this.rootView = rootView;
    this.ivMineArrow = ivMineArrow;
    this.ivMineIcon = ivMineIcon;
    this.tvMineTitle = tvMineTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-generated layout params while
    // leaving it detached, so the same root can be handed to a container that attaches it itself.
    View root = inflater.inflate(R.layout.adapter_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The arrow image is checked first, then the icon, then the title; with several missing, the
      // exception names the earliest in that order.
      id = R.id.ivMineArrow;
      ImageView ivMineArrow = (ImageView) rootView.findViewById(id);
      if (ivMineArrow == null) {
        break missingId;
      }

      id = R.id.ivMineIcon;
      ImageView ivMineIcon = (ImageView) rootView.findViewById(id);
      if (ivMineIcon == null) {
        break missingId;
      }

      id = R.id.tvMineTitle;
      TextView tvMineTitle = (TextView) rootView.findViewById(id);
      if (tvMineTitle == null) {
        break missingId;
      }

      return new MineItemBinding((RelativeLayout) rootView, ivMineArrow, ivMineIcon, tvMineTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
