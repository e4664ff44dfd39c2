/*
 * Gives typed access to the seven required views of the login item layout: a ShapeTextView plus
 * six TextViews. Inflation and binding run the same way as in the other holders: inflate without
 * attaching, attach on request, then let bind check each ID in turn. bind either returns a fully
 * populated instance or throws naming the first missing ID. The root must be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.shape.view.ShapeTextView;
import com.fenleto.jcmsht.R;

import androidx.viewbinding.ViewBinding;

public final class AdapterItemLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView currentDeviceButton;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView deviceNumText;

  @NonNull
  public final TextView deviceTimeText;

  @NonNull
  public final TextView deviceTypeText;

  /**
   * Only bind calls this constructor, so every field has already passed its null check.
   */
  private AdapterItemLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView currentDeviceButton, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView deviceNumText,
      @NonNull TextView deviceTimeText, @NonNull TextView deviceTypeText) {
    this.rootView = rootView;
    this.currentDeviceButton = currentDeviceButton;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.deviceNumText = deviceNumText;
    this.deviceTimeText = deviceTimeText;
    this.deviceTypeText = deviceTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When this layout is created inside a container, passing that container with attachToParent
   * false gives the root proper layout parameters and leaves adding the view to the caller.
   * Passing true adds it at once, which needs a non-null parent.
   */
  @NonNull
  public static AdapterItemLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every findViewById call, so after a break it identifies the failing
    // view. For example, if tv2 is absent, id equals R.id.tv2, and tv3 and the three device IDs
    // are never looked up.
    missingId: {
      id = R.id.stvCurrentDevice;
      ShapeTextView currentDeviceButton = rootView.findViewById(id);
      if (currentDeviceButton == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.tvDeviceNum;
      TextView deviceNumText = rootView.findViewById(id);
      if (deviceNumText == null) {
        break missingId;
      }

      id = R.id.tvDeviceTime;
      TextView deviceTimeText = rootView.findViewById(id);
      if (deviceTimeText == null) {
        break missingId;
      }

      id = R.id.tvDeviceType;
      TextView deviceTypeText = rootView.findViewById(id);
      if (deviceTypeText == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout with a different root type fails here with
      // ClassCastException.
      return new AdapterItemLoginBinding((LinearLayout) rootView, currentDeviceButton, text1, text2,
          text3, deviceNumText, deviceTimeText, deviceTypeText);
    }
    // Only a break from the block reaches this line, and the resulting exception carries the
    // resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
