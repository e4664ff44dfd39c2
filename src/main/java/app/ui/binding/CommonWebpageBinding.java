/*
 * Binds the app_common_webpage layout to typed fields: a LinearLayout root, a nested
 * ActionBarWebBinding for the nav bar, and a MyWebView. Both inflate overloads inflate the layout
 * and hand the root to bind. bind looks up each required child by id, in order, and builds the
 * binding only when all of them are found. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenleto.jcmsht.R;
import com.fenleto.jcmsht.common.view.MyWebView;

public final class CommonWebpageBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarWebBinding navBar;

  @NonNull
  public final MyWebView webview;

  private CommonWebpageBinding(@NonNull LinearLayout rootView, @NonNull ActionBarWebBinding navBar,
      @NonNull MyWebView webview) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWebpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWebpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is left to addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.app_common_webpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWebpageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.nav_bar;
      View navBar = rootView.findViewById(id);
      if (navBar == null) {
        break missingId;
      }
      // The nested bind runs as soon as nav_bar is found, before webview is searched for.
      ActionBarWebBinding binding_navBar = ActionBarWebBinding.bind(navBar);

      id = R.id.webview;
      MyWebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      return new CommonWebpageBinding((LinearLayout) rootView, binding_navBar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
