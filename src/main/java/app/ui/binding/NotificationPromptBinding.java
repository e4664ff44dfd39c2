/*
 * Binds the dialog_notification_prompt layout by looking up four views inside its LinearLayout
 * root and storing them in final public fields. inflate builds the layout and calls bind, which
 * stops at the first id with no matching view and throws a NullPointerException with that id's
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

import com.hjq.shape.view.ShapeTextView;
import com.fenleto.jcmsht.R;

public final class NotificationPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view with id tv_cancel; the field name does not follow the id.
   */
  @NonNull
  public final ShapeTextView shapeTextFirst;

  /**
   * Holds the view with id tv_confirm.
   */
  @NonNull
  public final ShapeTextView shapeTextSecond;

  /**
   * textFirst holds the tvTitle view and textSecond holds the tvMsg view.
   */
  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  private NotificationPromptBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView shapeTextFirst, @NonNull ShapeTextView shapeTextSecond,
      @NonNull TextView textFirst, @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.shapeTextFirst = shapeTextFirst;
    this.shapeTextSecond = shapeTextSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_notification_prompt, parent, false);
    // The root was inflated unattached, so adding it here is the only way it joins parent; passing
    // true with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPromptBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order is tv_cancel, tv_confirm, tvTitle, tvMsg; a layout lacking both tvTitle and
      // tvMsg reports only tvTitle.
      id = R.id.tv_cancel;
      // The cast throws ClassCastException if the view with this id is not a ShapeTextView; only
      // an absent view leads to the missing-view error.
      ShapeTextView shapeTextFirst = (ShapeTextView) rootView.findViewById(id);
      if (shapeTextFirst == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapeTextView shapeTextSecond = (ShapeTextView) rootView.findViewById(id);
      if (shapeTextSecond == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView textFirst = (TextView) rootView.findViewById(id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView textSecond = (TextView) rootView.findViewById(id);
      if (textSecond == null) {
        break missingId;
      }

      return new NotificationPromptBinding((LinearLayout) rootView, shapeTextFirst, shapeTextSecond,
          textFirst, textSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
