/*
 * Binds the jcm_broad_cast_set layout, whose root is a ShapeConstraintLayout, to typed final
 * fields for a code label, a switch icon, a name label and a divider. Both inflate overloads end
 * in bind, which looks up the four children by id. It either builds the binding or throws, naming
 * the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.fenleto.jcmsht.R;

public final class BroadCastSetBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView setCode;

  @NonNull
  public final ImageView switchIcon;

  @NonNull
  public final TextView setName;

  @NonNull
  public final View divider;

  private BroadCastSetBinding(@NonNull ShapeConstraintLayout rootView, @NonNull TextView setCode,
      @NonNull ImageView switchIcon, @NonNull TextView setName, @NonNull View divider) {
    this.rootView = rootView;
    this.setCode = setCode;
    this.switchIcon = switchIcon;
    this.setName = setName;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static BroadCastSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BroadCastSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent supply layout params but returns
    // the inflated root itself rather than the parent. Attaching is then done separately by
    // addView.
    View root = inflater.inflate(R.layout.jcm_broad_cast_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BroadCastSetBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the failed id, so the
    // code after it reports exactly that view. Reaching the return inside means all four views
    // were found.
    missingId: {
      id = R.id.ivSetCode;
      TextView setCode = (TextView) rootView.findViewById(id);
      if (setCode == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView switchIcon = (ImageView) rootView.findViewById(id);
      if (switchIcon == null) {
        break missingId;
      }

      id = R.id.tvSetName;
      TextView setName = (TextView) rootView.findViewById(id);
      if (setName == null) {
        break missingId;
      }

      id = R.id.view;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a
      // ShapeConstraintLayout.
      return new BroadCastSetBinding((ShapeConstraintLayout) rootView, setCode, switchIcon, setName,
          divider);
    }
    // getResourceName turns the failed id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
