/*
 * Holds the LinearLayout root of a small layout and its only TextView, R.id.tv_text_tvfiey. Both
 * inflate overloads funnel into bind, where that single lookup either succeeds and builds the
 * binding or fails with a NullPointerException naming the id.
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

import com.fenleto.jcmsht.R;

/**
 * ViewBinding for a layout holding a single text view.
 */
public final class SingleTextBinding6 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private SingleTextBinding6(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding6 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root; an attach, if requested, follows
    // through addView so bind sees that root.
    View root = inflater.inflate(R.layout.jcm_com_fenleto_jcmsht_gnnbra0_activity_zxjqja0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTextBinding6 bind(@NonNull View rootView) {
        TextView textView = (TextView) rootView.findViewById(R.id.tv_text_tvfiey);
        if (textView == null) {
      // The resource name comes from the constant id, since this is the only lookup.
      String missingId = rootView.getResources().getResourceName(R.id.tv_text_tvfiey);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SingleTextBinding6((LinearLayout) rootView, textView);
  }
}
