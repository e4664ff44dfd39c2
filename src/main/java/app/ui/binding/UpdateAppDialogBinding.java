/*
 * Gives typed, final access to ten views of the dialog_update_app layout under a LinearLayout
 * root, including a NumberProgressBar, a MyMaxHightScrollerView and three ShapeTextViews. inflate
 * builds the tree and hands it to bind, which looks up each ID in turn. bind either throws naming
 * the first ID that is absent or constructs the binding with every reference. Field names do not
 * always match layout IDs: progressBar is found under progressbar and scrollView under sv.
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

import com.hjq.shape.view.ShapeTextView;
import com.fenleto.jcmsht.R;
import com.fenleto.jcmsht.common.view.MyMaxHightScrollerView;
import com.fenleto.jcmsht.common.view.NumberProgressBar;

public final class UpdateAppDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final NumberProgressBar progressBar;

  @NonNull
  public final MyMaxHightScrollerView scrollView;

  @NonNull
  public final TextView tv;

  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final ShapeTextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ShapeTextView tvVersion;

  private UpdateAppDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull LinearLayout llUpdate, @NonNull NumberProgressBar progressBar,
      @NonNull MyMaxHightScrollerView scrollView, @NonNull TextView tv,
      @NonNull ShapeTextView tvCancel, @NonNull ShapeTextView tvConfirm,
      @NonNull TextView tvContent, @NonNull TextView tvTips, @NonNull ShapeTextView tvVersion) {
    this.rootView = rootView;
    this.iv = iv;
    this.llUpdate = llUpdate;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.tv = tv;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTips = tvTips;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout parameters are not resolved against any container, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the dialog layout's root, never parent;
    // attaching happens only in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateAppDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it identifies the failing view. For example,
    // if llUpdate and tvTips are both absent, the break happens at llUpdate, the second lookup,
    // and tvTips is never reached.
    missingId: {
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.llUpdate;
      LinearLayout llUpdate = rootView.findViewById(id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // findViewById is generic, so the result is cast to NumberProgressBar on assignment; a view
      // of another class under progressbar throws ClassCastException here rather than taking the
      // missing-ID path.
      NumberProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sv;
      MyMaxHightScrollerView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      ShapeTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      ShapeTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      ShapeTextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after all ten lookups have succeeded.
      return new UpdateAppDialogBinding((LinearLayout) rootView, iv, llUpdate, progressBar,
          scrollView, tv, tvCancel, tvConfirm, tvContent, tvTips, tvVersion);
    }
    // Turns the recorded ID into its package:type/entry name, so the exception text identifies the
    // absent view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
