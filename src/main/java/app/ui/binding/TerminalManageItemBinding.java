/*
 * Binds the adaper_terminal_manage layout, whose root is a ShapeConstraintLayout from the
 * com.hjq.shape library rather than a LinearLayout. inflate builds the layout, unattached by
 * default, and passes its root to bind, which finds eight child views by id in a fixed order and
 * stores them in final public fields. A missing view stops the lookups and raises a
 * NullPointerException carrying the resource name of the first absent id.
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

public final class TerminalManageItemBinding implements ViewBinding {
  /**
   * Typed as ShapeConstraintLayout, so getRoot returns that type, and bind's cast fails with
   * ClassCastException for a layout with another root type.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemTerminal;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvItemDeviceCode;

  @NonNull
  public final TextView tvItemStoreCode;

  @NonNull
  public final TextView tvItemStoreTime;

  @NonNull
  public final TextView tvItemTerminalName;

  /**
   * Kept as a plain View, so any view class under the id view satisfies the lookup.
   */
  @NonNull
  public final View view;

  private TerminalManageItemBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivItemTerminal, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvItemDeviceCode, @NonNull TextView tvItemStoreCode,
      @NonNull TextView tvItemStoreTime, @NonNull TextView tvItemTerminalName,
      @NonNull View view) {
    this.rootView = rootView;
    this.ivItemTerminal = ivItemTerminal;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvItemDeviceCode = tvItemDeviceCode;
    this.tvItemStoreCode = tvItemStoreCode;
    this.tvItemStoreTime = tvItemStoreTime;
    this.tvItemTerminalName = tvItemTerminalName;
    this.view = view;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TerminalManageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TerminalManageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets parent shape the root's layout params without adding
    // the root. That step is done below, only when attachToParent is true.
    View root = inflater.inflate(R.layout.adaper_terminal_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TerminalManageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivItemTerminal;
      ImageView ivItemTerminal = (ImageView) rootView.findViewById(id);
      if (ivItemTerminal == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvItemDeviceCode;
      TextView tvItemDeviceCode = (TextView) rootView.findViewById(id);
      if (tvItemDeviceCode == null) {
        break missingId;
      }

      id = R.id.tvItemStoreCode;
      TextView tvItemStoreCode = (TextView) rootView.findViewById(id);
      if (tvItemStoreCode == null) {
        break missingId;
      }

      id = R.id.tvItemStoreTime;
      TextView tvItemStoreTime = (TextView) rootView.findViewById(id);
      if (tvItemStoreTime == null) {
        break missingId;
      }

      id = R.id.tvItemTerminalName;
      TextView tvItemTerminalName = (TextView) rootView.findViewById(id);
      if (tvItemTerminalName == null) {
        break missingId;
      }

      id = R.id.view;
      // No cast is needed here because the field's type is View itself.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new TerminalManageItemBinding((ShapeConstraintLayout) rootView, ivItemTerminal, tv1,
          tv2, tvItemDeviceCode, tvItemStoreCode, tvItemStoreTime, tvItemTerminalName, view);
    }
    // id holds the last assigned value, which is the id of the failing lookup; for example, a
    // missing tvItemStoreTime leaves id equal to R.id.tvItemStoreTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
