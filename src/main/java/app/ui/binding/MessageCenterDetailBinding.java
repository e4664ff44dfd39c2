/*
 * Gives typed access to the message detail layout: a MyTextView for content, two TextViews and a
 * divider. inflate builds the view tree and defers to bind, which looks up the four ids in order
 * and throws a NullPointerException naming the first one not found; otherwise the private
 * constructor stores them with the LinearLayout root.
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
import com.fenleto.jcmsht.common.view.MyTextView;

/**
 * ViewBinding for {@link R.layout#activity_message_center_detail}
 */
public final class MessageCenterDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView contentText;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView extraText;

  /**
   * Declared as plain View, so whatever view carries R.id.view is accepted regardless of its
   * class.
   */
  @NonNull
  public final View divider;

  private MessageCenterDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView contentText, @NonNull TextView createTimeText,
      @NonNull TextView extraText, @NonNull View divider) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.createTimeText = createTimeText;
    this.extraText = extraText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCenterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCenterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; the optional addView
    // attaches it afterwards, so bind never receives the parent.
    View root = inflater.inflate(R.layout.activity_message_center_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCenterDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tvContent;
      // The generic findViewById casts to the declared type, so a view with this id that is not a
      // MyTextView fails with ClassCastException rather than reaching the null check.
      MyTextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView createTimeText = rootView.findViewById(id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.tvExtra;
      TextView extraText = rootView.findViewById(id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.view;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      return new MessageCenterDetailBinding((LinearLayout) rootView, contentText, createTimeText,
          extraText, divider);
    }
    // Only breaks reach here, so id is the first view not found in the order tvContent,
    // tvCreateTime, tvExtra, view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
