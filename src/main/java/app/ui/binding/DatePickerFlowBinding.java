/*
 * Wraps the inflated date-picker dialog layout in typed fields, so callers reach its container and
 * three text views without repeating lookups. Both inflate overloads end in bind, which resolves
 * the four child ids in a fixed order and throws on the first one absent. The root itself is cast
 * to ShapeLinearLayout and returned by getRoot, and all fields are final, set once through the
 * private constructor.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.fenleto.jcmsht.R;

/**
 * ViewBinding for {@link R.layout#dialog_bottomm_date_picker_transation_flow}
 */
public final class DatePickerFlowBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Filled from R.id.tvTimeCancel; middleText and endText come from R.id.middleText and
   * R.id.tvConfirmType.
   */
  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView middleText;

  @NonNull
  public final TextView endText;

  private DatePickerFlowBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView startText, @NonNull TextView middleText,
      @NonNull TextView endText) {
    this.rootView = rootView;
    this.container = container;
    this.startText = startText;
    this.middleText = middleText;
    this.endText = endText;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so this call returns the inflated layout root, not the
    // parent; attaching, when requested, happens through addView so bind still gets that root.
    View root = inflater.inflate(R.layout.dialog_bottomm_date_picker_transation_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerFlowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves the block with id naming the failed lookup: if middleText is absent, id
    // holds R.id.middleText, the message names that resource and endText is never searched.
    missingId: {
      id = R.id.fragmen_fragment;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tvTimeCancel;
      TextView startText = rootView.findViewById(id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.middleText;
      TextView middleText = rootView.findViewById(id);
      if (middleText == null) {
        break missingId;
      }

      id = R.id.tvConfirmType;
      TextView endText = rootView.findViewById(id);
      if (endText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ShapeLinearLayout; any other root type raises
      // ClassCastException here.
      return new DatePickerFlowBinding((ShapeLinearLayout) rootView, container, startText,
          middleText, endText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
