/*
 * Gives typed access to the two required views of the terminal dialog layout, under a
 * ShapeLinearLayout root. inflate passes the new root to bind, which looks up the scan image and
 * the scan container and throws if either is absent. The holder is created only when both are
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.fenleto.jcmsht.R;

import androidx.viewbinding.ViewBinding;

public final class DialogTerminalBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView terminalScanImage;

  /**
   * The llScan ID is typed as ShapeLinearLayout here. The same ID is bound as a plain LinearLayout
   * in another layout, which works because each lookup stays within its own root.
   */
  @NonNull
  public final ShapeLinearLayout scanLayout;

  private DialogTerminalBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ImageView terminalScanImage, @NonNull ShapeLinearLayout scanLayout) {
    this.rootView = rootView;
    this.terminalScanImage = terminalScanImage;
    this.scanLayout = scanLayout;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is added to the parent only when attachToParent is true, which requires parent to be
   * non-null.
   */
  @NonNull
  public static DialogTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTerminalBinding bind(@NonNull View rootView) {
    int id;
    // The image is checked first, so if both views are missing the exception names ivTerminalScan.
    missingId: {
      id = R.id.ivTerminalScan;
      ImageView terminalScanImage = rootView.findViewById(id);
      if (terminalScanImage == null) {
        break missingId;
      }

      id = R.id.llScan;
      ShapeLinearLayout scanLayout = rootView.findViewById(id);
      if (scanLayout == null) {
        break missingId;
      }

      // The root is cast to ShapeLinearLayout, matching the type getRoot returns.
      return new DialogTerminalBinding((ShapeLinearLayout) rootView, terminalScanImage, scanLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
