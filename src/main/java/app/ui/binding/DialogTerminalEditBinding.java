/*
 * Holds the views of the dialog_terminal_edit layout: one ShapeEditText and two ShapeTextView
 * buttons under a ShapeLinearLayout root. Either inflate overload builds the tree and passes it to
 * bind, which finds the three ids in order. It either returns a binding with all of them set or
 * throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.fenleto.jcmsht.R;

public final class DialogTerminalEditBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeEditText terminalCode;

  @NonNull
  public final ShapeTextView cancelButton;

  @NonNull
  public final ShapeTextView sureButton;

  private DialogTerminalEditBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeEditText terminalCode, @NonNull ShapeTextView cancelButton,
      @NonNull ShapeTextView sureButton) {
    this.rootView = rootView;
    this.terminalCode = terminalCode;
    this.cancelButton = cancelButton;
    this.sureButton = sureButton;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTerminalEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the dialog root keeps no layout parameters from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTerminalEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_terminal_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTerminalEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids map as setTerminalCode to terminalCode, stvCancel to cancelButton and stvSure to
      // sureButton. If the edit field is missing, the buttons are never looked up.
      id = R.id.setTerminalCode;
      ShapeEditText terminalCode = (ShapeEditText) rootView.findViewById(id);
      if (terminalCode == null) {
        break missingId;
      }

      id = R.id.stvCancel;
      ShapeTextView cancelButton = (ShapeTextView) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.stvSure;
      ShapeTextView sureButton = (ShapeTextView) rootView.findViewById(id);
      if (sureButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ShapeLinearLayout.
      return new DialogTerminalEditBinding((ShapeLinearLayout) rootView, terminalCode, cancelButton,
          sureButton);
    }
    // For example, a missing stvSure yields "Missing required view with ID: <package>:id/stvSure".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
