/*
 * Holds typed references to the six child views of the login message dialog layout, whose root is
 * a ShapeLinearLayout from the com.hjq.shape library. Either inflate overload inflates
 * dialog_login_msg and passes its root to bind. bind finds the two buttons and four text views in
 * a fixed order and throws a NullPointerException naming the first id not found. Only these views
 * and the root are stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.fenleto.jcmsht.R;

public final class LoginMsgDialogBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * Both buttons are typed as ShapeTextView, so a view of an unrelated class under btn_cancel or
   * btn_confirm makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ShapeTextView cancelButton;

  @NonNull
  public final ShapeTextView confirmButton;

  @NonNull
  public final TextView privacyUrlText;

  @NonNull
  public final TextView registerUrlText;

  @NonNull
  public final TextView dialogMessageText;

  @NonNull
  public final TextView dialogTitleText;

  private LoginMsgDialogBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeTextView cancelButton, @NonNull ShapeTextView confirmButton,
      @NonNull TextView privacyUrlText, @NonNull TextView registerUrlText,
      @NonNull TextView dialogMessageText, @NonNull TextView dialogTitleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.privacyUrlText = privacyUrlText;
    this.registerUrlText = registerUrlText;
    this.dialogMessageText = dialogMessageText;
    this.dialogTitleText = dialogTitleText;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMsgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the dialog root carries no parent layout params
    // until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens below, so bind
    // receives the dialog root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_login_msg, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMsgDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If btn_cancel is present but btn_confirm is
      // missing, the exception names btn_confirm and the four text views are not checked.
      id = R.id.btn_cancel;
      ShapeTextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      ShapeTextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.privacy_url;
      TextView privacyUrlText = rootView.findViewById(id);
      if (privacyUrlText == null) {
        break missingId;
      }

      id = R.id.register_url;
      TextView registerUrlText = rootView.findViewById(id);
      if (registerUrlText == null) {
        break missingId;
      }

      id = R.id.tv_dialog_msg;
      TextView dialogMessageText = rootView.findViewById(id);
      if (dialogMessageText == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView dialogTitleText = rootView.findViewById(id);
      if (dialogTitleText == null) {
        break missingId;
      }

      // The root must itself be a ShapeLinearLayout; a root of another class throws
      // ClassCastException here after all six lookups succeed.
      return new LoginMsgDialogBinding((ShapeLinearLayout) rootView, cancelButton, confirmButton,
          privacyUrlText, registerUrlText, dialogMessageText, dialogTitleText);
    }
    // id still holds the id whose lookup returned null, because each step assigns id before
    // calling findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
