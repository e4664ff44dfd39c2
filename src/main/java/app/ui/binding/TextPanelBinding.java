/*
 * Wraps a layout with a LinearLayout root and one TextView found by R.id.tv_text_blsixp, exposing
 * it as text. inflate creates the view tree and optionally attaches it. bind performs the single
 * lookup and either builds the binding or throws a NullPointerException carrying that id's
 * resource name.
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

public final class TextPanelBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private TextPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout params until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jcm_com_fenleto_jcmsht_qqotpb1_activity_itldac2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextPanelBinding bind(@NonNull View rootView) {
    // The lookup covers rootView and all its descendants; the found view is cast to TextView at
    // this assignment.
    TextView text = rootView.findViewById(R.id.tv_text_blsixp);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_text_blsixp);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new TextPanelBinding((LinearLayout) rootView, text);
  }
}
