/*
 * Gives typed access to the views of the amount result layout, so callers reach them without
 * repeated lookups. Both inflate overloads build the layout and pass its root to bind. bind looks
 * up the five required child views by ID and creates the immutable holder only when every lookup
 * succeeds. The root must be a LinearLayout, because bind casts it to that type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.shape.view.ShapeTextView;
import com.fenleto.jcmsht.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityAmountResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final ShapeTextView queryButton;

  @NonNull
  public final ShapeTextView sureButton;

  @NonNull
  public final TextView errorMsgText;

  @NonNull
  public final TextView errorStatueText;

  /**
   * Private, so instances come only from bind, after every reference has been checked non-null.
   */
  private ActivityAmountResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView statusImage, @NonNull ShapeTextView queryButton,
      @NonNull ShapeTextView sureButton, @NonNull TextView errorMsgText,
      @NonNull TextView errorStatueText) {
    this.rootView = rootView;
    this.statusImage = statusImage;
    this.queryButton = queryButton;
    this.sureButton = sureButton;
    this.errorMsgText = errorMsgText;
    this.errorStatueText = errorStatueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmountResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmountResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies the
    // layout parameters. Attaching happens explicitly below, so a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_amount_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmountResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first view
    // that was not found. For example, with ivStatus present and stvQuery absent, the exception
    // names stvQuery and the last three IDs are never searched.
    missingId: {
      id = R.id.ivStatus;
      ImageView statusImage = rootView.findViewById(id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.stvQuery;
      ShapeTextView queryButton = rootView.findViewById(id);
      if (queryButton == null) {
        break missingId;
      }

      id = R.id.stvSure;
      ShapeTextView sureButton = rootView.findViewById(id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.tvErrorMsg;
      TextView errorMsgText = rootView.findViewById(id);
      if (errorMsgText == null) {
        break missingId;
      }

      id = R.id.tvErrorStatue;
      TextView errorStatueText = rootView.findViewById(id);
      if (errorStatueText == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view exception if the inflated root is
      // not a LinearLayout.
      return new ActivityAmountResultBinding((LinearLayout) rootView, statusImage, queryButton,
          sureButton, errorMsgText, errorStatueText);
    }
    // getResourceName returns the full "package:id/name" form, so the message points at the exact
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
