/*
 * Gives typed access to the three views of the activity_phone_brocast_store_set layout: a
 * ShapeRelativeLayout, a Switch and a TextView under a LinearLayout root. The inflate overloads
 * create the tree and pass it to bind. bind checks that all three ids are present before it builds
 * the binding, so a returned instance never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.fenleto.jcmsht.R;

/**
 * Binding for layout `activity_phone_brocast_store_set`
 */
public final class PhoneBroadcastStoreSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ShapeRelativeLayout comes from the com.hjq.shape library. The layout must declare this id as
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeRelativeLayout srlStore;

  /**
   * Typed as the platform android.widget.Switch, so the view with this id must be that class or a
   * subclass of it.
   */
  @NonNull
  public final Switch swStore;

  @NonNull
  public final TextView tvStore;

  private PhoneBroadcastStoreSetBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeRelativeLayout srlStore, @NonNull Switch swStore, @NonNull TextView tvStore) {
    this.rootView = rootView;
    this.srlStore = srlStore;
    this.swStore = swStore;
    this.tvStore = tvStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneBroadcastStoreSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneBroadcastStoreSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is attached below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_phone_brocast_store_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneBroadcastStoreSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.srlStore;
      ShapeRelativeLayout srlStore = rootView.findViewById(id);
      if (srlStore == null) {
        break missingId;
      }

      id = R.id.swStore;
      Switch swStore = rootView.findViewById(id);
      if (swStore == null) {
        break missingId;
      }

      id = R.id.tvStore;
      TextView tvStore = rootView.findViewById(id);
      if (tvStore == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a LinearLayout.
      return new PhoneBroadcastStoreSetBinding((LinearLayout) rootView, srlStore, swStore, tvStore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
