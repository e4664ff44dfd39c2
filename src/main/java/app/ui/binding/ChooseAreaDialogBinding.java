/*
 * Binds the dialog_choose_area layout, rooted in a LinearLayout, to two text buttons and three
 * WheelView pickers held in final fields. inflate builds the view tree and hands it to bind. bind
 * resolves each child by id in a fixed order, then either returns the binding or throws naming the
 * missing id. The class only stores references and sets no content or listeners on the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenleto.jcmsht.R;
import com.fenleto.jcmsht.common.view.wheel.WheelView;

public final class ChooseAreaDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final WheelView areaWheel;

  @NonNull
  public final WheelView cityWheel;

  @NonNull
  public final WheelView provinceWheel;

  private ChooseAreaDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton, @NonNull WheelView areaWheel, @NonNull WheelView cityWheel,
      @NonNull WheelView provinceWheel) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.areaWheel = areaWheel;
    this.cityWheel = cityWheel;
    this.provinceWheel = provinceWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: no parent and no attaching, so the returned root has no layout params
   * from a container.
   */
  @NonNull
  public static ChooseAreaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseAreaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is left to the addView below, so
    // the value passed on to bind is always the inflated root and never the parent.
    View root = inflater.inflate(R.layout.dialog_choose_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseAreaDialogBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in a fixed order and the first miss ends the block. For example, if btn_cancel
    // exists but btn_confirm is missing, the break leaves id set to btn_confirm and only that name
    // appears in the message.
    missingId: {
      id = R.id.btn_cancel;
      TextView cancelButton = (TextView) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView confirmButton = (TextView) rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.id_area;
      WheelView areaWheel = (WheelView) rootView.findViewById(id);
      if (areaWheel == null) {
        break missingId;
      }

      id = R.id.id_city;
      WheelView cityWheel = (WheelView) rootView.findViewById(id);
      if (cityWheel == null) {
        break missingId;
      }

      id = R.id.id_province;
      WheelView provinceWheel = (WheelView) rootView.findViewById(id);
      if (provinceWheel == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw ClassCastException
      // after all five children were found.
      return new ChooseAreaDialogBinding((LinearLayout) rootView, cancelButton, confirmButton,
          areaWheel, cityWheel, provinceWheel);
    }
    // Reached only through a break, so id is the id of the view that findViewById returned null
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
