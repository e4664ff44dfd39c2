/*
 * Pairs the LinearLayout root of a one-view layout with its TextView, R.id.tv_text_jgkems. Each
 * inflate overload ends in bind, where that lookup either yields a binding or throws a
 * NullPointerException naming the id that was not found.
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
public final class TextLabelBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private TextLabelBinding2(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextLabelBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextLabelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout's own root; attaching, when asked, is
    // left to addView.
    View root = inflater.inflate(R.layout.jcm_com_fenleto_jcmsht_hwjvmf5_activity_egxkha0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextLabelBinding2 bind(@NonNull View rootView) {
        TextView textView = (TextView) rootView.findViewById(R.id.tv_text_jgkems);
        // With a single lookup, the message can use the constant id directly instead of a tracked
        // variable.
        if (textView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_text_jgkems);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TextLabelBinding2((LinearLayout) rootView, textView);
  }
}
