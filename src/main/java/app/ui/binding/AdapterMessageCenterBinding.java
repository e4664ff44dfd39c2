/*
 * Holds the views of one adapter_message_center item: two images, a ShapeView and four text views
 * under a ShapeConstraintLayout root. Both inflate overloads build the item and pass it to bind,
 * which resolves seven ids in a fixed order. It either returns a binding whose every field is set
 * or throws naming the first id it did not find.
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
import com.hjq.shape.view.ShapeView;
import com.fenleto.jcmsht.R;

public final class AdapterMessageCenterBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ShapeView shape;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller, so a binding is never built with a null view.
   */
  private AdapterMessageCenterBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull ImageView icon, @NonNull ShapeView shape,
      @NonNull TextView content, @NonNull TextView status, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.icon = icon;
    this.shape = shape;
    this.content = content;
    this.status = status;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the item root's layout width and height from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here by hand; attachToParent set to true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.adapter_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessageCenterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked in this order: ivArrow, ivItemMessageIcon, shapeView, tvItemMessageContent,
      // tvItemMessageStatue, tvItemMessageTime, tvItemMessageTitle. If several are absent, only
      // the earliest one is reported.
      id = R.id.ivArrow;
      ImageView arrow = (ImageView) rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.ivItemMessageIcon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.shapeView;
      // Throws ClassCastException if the view under shapeView is not a ShapeView, unlike a missing
      // view, which gives the NullPointerException below.
      ShapeView shape = (ShapeView) rootView.findViewById(id);
      if (shape == null) {
        break missingId;
      }

      id = R.id.tvItemMessageContent;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The status field is bound to the id spelled tvItemMessageStatue.
      id = R.id.tvItemMessageStatue;
      TextView status = (TextView) rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tvItemMessageTime;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tvItemMessageTitle;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ShapeConstraintLayout, checked only after all seven children were
      // found.
      return new AdapterMessageCenterBinding((ShapeConstraintLayout) rootView, arrow, icon, shape,
          content, status, time, title);
    }
    // For a missing tvItemMessageTime, the message ends with "<package>:id/tvItemMessageTime".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
