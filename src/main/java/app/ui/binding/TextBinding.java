/*
 * Binds a layout whose LinearLayout root holds one TextView, exposed as text. inflate creates the
 * layout and passes its root to bind. bind looks up that single view and throws a
 * NullPointerException naming its id when the view is absent.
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

public final class TextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private TextBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must place the returned root into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params here; when attachToParent is true, it must be non-null,
    // because the root is then added to it with addView.
    View root = inflater.inflate(R.layout.jcm_com_fenleto_jcmsht_ajqvrc2_activity_gtsjoa0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_text_apcqgi;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Succeeds only if the root given to bind is a LinearLayout; otherwise the cast throws
      // ClassCastException even though the text view was found.
      return new TextBinding((LinearLayout) rootView, text);
    }
    // Reached only when tv_text_apcqgi is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
