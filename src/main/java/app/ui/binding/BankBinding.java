package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeButton;
import com.fenleto.jcmsht.R;

/**
 * Holds the views of the activity_bank_identity_authentication layout, each looked up once in bind.
 */
public final class BankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bankCardImage;

  @NonNull
  public final EditText bankNameEdit;

  @NonNull
  public final EditText cardNumberEdit;

  @NonNull
  public final ShapeButton submitButton;

  /**
   * The constructor is private, so instances come only from bind, which has found all four views.
   */
  private BankBinding(@NonNull LinearLayout rootView, @NonNull ImageView bankCardImage,
      @NonNull EditText bankNameEdit, @NonNull EditText cardNumberEdit,
      @NonNull ShapeButton submitButton) {
    this.rootView = rootView;
    this.bankCardImage = bankCardImage;
    this.bankNameEdit = bankNameEdit;
    this.cardNumberEdit = cardNumberEdit;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached, so the returned view is the layout root. With true, the
    // parent would come back and the LinearLayout cast would fail.
    View root = inflater.inflate(R.layout.activity_bank_identity_authentication, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The ids are checked in field order, and only the first missing one is reported.
    missingId: {
      id = R.id.bankCardImage;
      // A view with this id that is not an ImageView throws ClassCastException instead of the
      // missing-view error.
      ImageView bankCardImage = (ImageView) rootView.findViewById(id);
      if (bankCardImage == null) {
        break missingId;
      }

      id = R.id.bankNameEdit;
      EditText bankNameEdit = (EditText) rootView.findViewById(id);
      if (bankNameEdit == null) {
        break missingId;
      }

      id = R.id.cardNumberEdit;
      EditText cardNumberEdit = (EditText) rootView.findViewById(id);
      if (cardNumberEdit == null) {
        break missingId;
      }

      id = R.id.submitButton;
      ShapeButton submitButton = (ShapeButton) rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // The root of activity_bank_identity_authentication must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new BankBinding((LinearLayout) rootView, bankCardImage, bankNameEdit, cardNumberEdit,
          submitButton);
    }
    // The message carries the full package:id/name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
