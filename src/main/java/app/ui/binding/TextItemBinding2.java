/*
 * Binds a layout holding one TextView, found by R.id.tv_text_fixobx, to the text field, with a
 * LinearLayout root. Unlike the multi-view bindings, it checks its single id directly, without a
 * labeled block or an id variable.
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

public final class TextItemBinding2 implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private TextItemBinding2(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params. addView attaches the
    // root afterward and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.jcm_com_fenleto_jcmsht_foqdod3_activity_vqbieb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextItemBinding2 bind(@NonNull View rootView) {
    TextView text = rootView.findViewById(R.id.tv_text_fixobx);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_text_fixobx);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must itself be a LinearLayout, or this cast throws.
    return new TextItemBinding2((LinearLayout) rootView, text);
  }
}
