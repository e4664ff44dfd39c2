/*
 * Gives typed access to a layout whose LinearLayout root contains one required TextView, found by
 * id in bind. Both inflate overloads inflate the layout and delegate to bind, which returns the
 * binding or throws a NullPointerException naming the absent id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenleto.jcmsht.R;

public final class NocjpcActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private NocjpcActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NocjpcActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NocjpcActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the check below adds the root itself, and would throw on a null
    // parent with attachToParent true.
    View root = inflater.inflate(R.layout.jcm_com_fenleto_jcmsht_nplnui8_activity_nocjpc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NocjpcActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_text_jbxkow;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // A non-LinearLayout root throws ClassCastException at this cast.
      return new NocjpcActivityBinding((LinearLayout) rootView, textView);
    }
    // id still holds tv_text_jbxkow here, the only id looked up, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
