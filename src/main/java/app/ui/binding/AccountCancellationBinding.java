/*
 * Binds the views of the activity_account_cancellation layout to typed fields. inflate builds the
 * layout and hands its root to bind, which looks up five child views by id and throws a
 * NullPointerException naming the first one that is absent. Callers reach the root through getRoot
 * and the child views through final public fields that never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeButton;
import com.fenleto.jcmsht.R;

public final class AccountCancellationBinding implements ViewBinding {
  /**
   * Holds the layout's root; bind casts the given View to LinearLayout, so a layout with any other
   * root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btnAuth;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Unlike the other views, this one is found by an id from the com.hjq.shape library's R class
   * rather than the app's own R.
   */
  @NonNull
  public final CheckBox checkBox1;

  /**
   * Bound to the view with id tvCancellationContent; the field name does not follow the id.
   */
  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView tvPrivacy;

  private AccountCancellationBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton btnAuth, @NonNull CheckBox checkBox, @NonNull CheckBox checkBox1,
      @NonNull TextView textFirst, @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.btnAuth = btnAuth;
    this.checkBox = checkBox;
    this.checkBox1 = checkBox1;
    this.textFirst = textFirst;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build the root's layout params from it.
    // Attachment, if asked for, is done separately below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_account_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountCancellationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnAuth;
      ShapeButton btnAuth = (ShapeButton) rootView.findViewById(id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = (CheckBox) rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = com.hjq.shape.R.id.checkbox;
      CheckBox checkBox1 = (CheckBox) rootView.findViewById(id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.tvCancellationContent;
      TextView textFirst = (TextView) rootView.findViewById(id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = (TextView) rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      return new AccountCancellationBinding((LinearLayout) rootView, btnAuth, checkBox, checkBox1,
          textFirst, tvPrivacy);
    }
    // getResourceName returns the full package:type/entry name of the id left by the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
