/*
 * Binds a layout made of a LinearLayout root and one TextView, exposed through a final field.
 * inflate builds the tree and bind locates the label by id, then returns the binding or throws
 * naming the id.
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

public final class SingleTextTwoBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private SingleTextTwoBinding3(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextTwoBinding3 inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextTwoBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the inflated root, which is what bind must
    // receive. Attaching is done by addView.
    View root = inflater.inflate(R.layout.jcm_com_fenleto_jcmsht_wrhtnd3_activity_akxqia0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTextTwoBinding3 bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the error.
    int id;
    // If the lookup fails, the break jumps past the return with id still set for the exception
    // message.
    missingId: {
      id = R.id.tv_text_jkxslp;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SingleTextTwoBinding3((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
