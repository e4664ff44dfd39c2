/*
 * Binds the item_home_function layout to a LinearLayout root, an ImageView ivFun and a TextView
 * tvFun. inflate inflates the layout, attaches it to parent only on request, and then calls bind.
 * bind checks ivFun before tvFun, so when both are missing the exception names ivFun's id.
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

public final class HomeFunctionItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFun;

  @NonNull
  public final TextView tvFun;

  private HomeFunctionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFun,
      @NonNull TextView tvFun) {
    this.rootView = rootView;
    this.ivFun = ivFun;
    this.tvFun = tvFun;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFunctionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFunctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFunctionItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivFun;
      // findViewById searches rootView and its descendants, so a match on the root itself would
      // also be accepted.
      ImageView ivFun = rootView.findViewById(id);
      if (ivFun == null) {
        break missingId;
      }

      id = R.id.tvFun;
      TextView tvFun = rootView.findViewById(id);
      if (tvFun == null) {
        break missingId;
      }

      return new HomeFunctionItemBinding((LinearLayout) rootView, ivFun, tvFun);
    }
    // getResourceName turns the numeric id into its package:id/name form; for example, a missing
    // tvFun yields a message ending in id/tvFun.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
