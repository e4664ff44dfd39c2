/*
 * Binds the app_common_transform_webpage layout, a RelativeLayout root, to an ImageView abBack, a
 * RelativeLayout rlBack and a MyWebView. inflate inflates the layout, attaches it to parent only
 * on request, and passes the root to bind. bind looks up ab_back, rl_back and webview in that
 * order and throws a NullPointerException naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenleto.jcmsht.R;
import com.fenleto.jcmsht.common.view.MyWebView;

public final class TransformWebpageBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView abBack;

  /**
   * Shares the RelativeLayout type with the root but is a separate child found by rl_back; the
   * root is exposed only through getRoot.
   */
  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final MyWebView webview;

  private TransformWebpageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView abBack,
      @NonNull RelativeLayout rlBack, @NonNull MyWebView webview) {
    this.rootView = rootView;
    this.abBack = abBack;
    this.rlBack = rlBack;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransformWebpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransformWebpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params without adding
    // the view. addView below does the adding and needs parent to be non-null.
    View root = inflater.inflate(R.layout.app_common_transform_webpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransformWebpageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ab_back;
      ImageView abBack = rootView.findViewById(id);
      if (abBack == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.webview;
      // The assignment casts the found view to MyWebView, so any view of another class under this
      // id throws ClassCastException instead of reaching the null check.
      MyWebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      return new TransformWebpageBinding((RelativeLayout) rootView, abBack, rlBack, webview);
    }
    // For example, with ab_back present but rl_back absent, id is R.id.rl_back when the block
    // exits, and webview was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
