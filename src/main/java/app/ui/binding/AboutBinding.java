/*
 * Holds typed references to the views of the about-screen layout, so callers look each one up only
 * once. Either inflate overload inflates activity_about and passes its root to bind. bind finds
 * seven child views in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. Besides those views the object keeps only the layout root, which getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenleto.jcmsht.R;

public final class AboutBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it was given to LinearLayout, so this is the
   * same object the caller passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout checkVersionLayout;

  @NonNull
  public final RelativeLayout privacyUrlLayout;

  @NonNull
  public final RelativeLayout recordNumberLayout;

  @NonNull
  public final RelativeLayout registerUrlLayout;

  /**
   * This view is looked up under an id from the com.hjq.shape library's R class rather than the
   * app's own R, so the layout must give this ImageView that library id.
   */
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView aboutVersionText;

  @NonNull
  public final TextView descriptionText;

  private AboutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout checkVersionLayout, @NonNull RelativeLayout privacyUrlLayout,
      @NonNull RelativeLayout recordNumberLayout, @NonNull RelativeLayout registerUrlLayout,
      @NonNull ImageView arrowIcon, @NonNull TextView aboutVersionText,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.checkVersionLayout = checkVersionLayout;
    this.privacyUrlLayout = privacyUrlLayout;
    this.recordNumberLayout = recordNumberLayout;
    this.registerUrlLayout = registerUrlLayout;
    this.arrowIcon = arrowIcon;
    this.aboutVersionText = aboutVersionText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from a parent, and
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params to the
    // root. Attaching is done separately so that bind always gets the layout root; inflate would
    // return the parent if asked to attach.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Views are checked in this order and only the first missing one is reported. For example,
      // if llCheckVersion exists but llPrivacyUrl does not, id holds R.id.llPrivacyUrl at the
      // break, and the later views are never checked.
      id = R.id.llCheckVersion;
      RelativeLayout checkVersionLayout = rootView.findViewById(id);
      if (checkVersionLayout == null) {
        break missingId;
      }

      id = R.id.llPrivacyUrl;
      RelativeLayout privacyUrlLayout = rootView.findViewById(id);
      if (privacyUrlLayout == null) {
        break missingId;
      }

      id = R.id.llRecordNumber;
      RelativeLayout recordNumberLayout = rootView.findViewById(id);
      if (recordNumberLayout == null) {
        break missingId;
      }

      id = R.id.llRegisterUrl;
      RelativeLayout registerUrlLayout = rootView.findViewById(id);
      if (registerUrlLayout == null) {
        break missingId;
      }

      id = com.hjq.shape.R.id.right;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.tvAboutVersion;
      TextView aboutVersionText = rootView.findViewById(id);
      if (aboutVersionText == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a LinearLayout; any other root type throws
      // ClassCastException even when every child view was found.
      return new AboutBinding((LinearLayout) rootView, checkVersionLayout, privacyUrlLayout,
          recordNumberLayout, registerUrlLayout, arrowIcon, aboutVersionText, descriptionText);
    }
    // Reached only through a break, so id is the id of the view that was not found;
    // getResourceName turns it into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
