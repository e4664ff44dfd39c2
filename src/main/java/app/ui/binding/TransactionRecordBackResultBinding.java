/*
 * Binds the activity_transaction_record_back_result layout, rooted in a LinearLayout, to an icon,
 * a back button, a title, two reason labels and a divider. inflate builds the tree and passes its
 * root to bind. bind resolves the six children in a fixed order and either returns the binding or
 * throws naming the first id it could not find. The binding holds references only and sets no text
 * or listeners itself.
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
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.fenleto.jcmsht.R;

public final class TransactionRecordBackResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ShapeTextView backButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView reason;

  @NonNull
  public final TextView reasonExtra;

  @NonNull
  public final View divider;

  private TransactionRecordBackResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull ShapeTextView backButton, @NonNull TextView title,
      @NonNull TextView reason, @NonNull TextView reasonExtra, @NonNull View divider) {
    this.rootView = rootView;
    this.icon = icon;
    this.backButton = backButton;
    this.title = title;
    this.reason = reason;
    this.reasonExtra = reasonExtra;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionRecordBackResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionRecordBackResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params, while attachToRoot false keeps the returned
    // value as the inflated root. The addView below performs any attaching so bind never sees the
    // parent.
    View root = inflater.inflate(R.layout.activity_transaction_record_back_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionRecordBackResultBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the error.
    int id;
    // Every lookup writes id first, so a break leaves the failing id behind. For example, with iv
    // and stvBack found but tv missing, the message names tv, and tvReason, tvReason1 and view are
    // never searched.
    missingId: {
      id = R.id.iv;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.stvBack;
      ShapeTextView backButton = (ShapeTextView) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView reason = (TextView) rootView.findViewById(id);
      if (reason == null) {
        break missingId;
      }

      // tvReason1 is looked up separately from tvReason, so both labels must exist in the layout
      // for bind to succeed.
      id = R.id.tvReason1;
      TextView reasonExtra = (TextView) rootView.findViewById(id);
      if (reasonExtra == null) {
        break missingId;
      }

      // R.id.view is also looked up by other bindings, but the search stays within this rootView,
      // so the divider comes from this layout.
      id = R.id.view;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new TransactionRecordBackResultBinding((LinearLayout) rootView, icon, backButton,
          title, reason, reasonExtra, divider);
    }
    // getResourceName turns the failed id into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
