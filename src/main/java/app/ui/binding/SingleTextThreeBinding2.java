/*
 * Wraps the layout jcm_com_fenleto_jcmsht_yoyjif5_activity_gemjfb1 and exposes its single
 * TextView, id tv_text_xsqiqg, as text. It follows the same inflate-then-bind path as
 * SingleTextOneBinding2, differing only in layout and id, and bind throws if the text view is
 * absent.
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
 * 简洁的单文本样式View的ViewBinding绑定类
 */
public final class SingleTextThreeBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private SingleTextThreeBinding2(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextThreeBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent drops the root's layout parameters from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextThreeBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent set to true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.jcm_com_fenleto_jcmsht_yoyjif5_activity_gemjfb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTextThreeBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_text_xsqiqg;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after the text view
      // was found.
      return new SingleTextThreeBinding2((LinearLayout) rootView, text);
    }
    // When tv_text_xsqiqg is absent, the message ends with "<package>:id/tv_text_xsqiqg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
