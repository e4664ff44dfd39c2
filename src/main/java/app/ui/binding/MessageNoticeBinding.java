/*
 * Binds the activity_message_notice layout, rooted in a LinearLayout, to an icon, two shaped rows
 * and an open-state label. inflate creates the tree and passes its root to bind. bind resolves the
 * four children by id in order and returns a binding only if all are present; otherwise it throws
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.fenleto.jcmsht.R;

public final class MessageNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ShapeRelativeLayout noticeService;

  @NonNull
  public final ShapeRelativeLayout phoneBroadcast;

  @NonNull
  public final TextView isOpenText;

  private MessageNoticeBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ShapeRelativeLayout noticeService, @NonNull ShapeRelativeLayout phoneBroadcast,
      @NonNull TextView isOpenText) {
    this.rootView = rootView;
    this.icon = icon;
    this.noticeService = noticeService;
    this.phoneBroadcast = phoneBroadcast;
    this.isOpenText = isOpenText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout params. Attaching is done by addView below, so this
    // returns the inflated root itself.
    View root = inflater.inflate(R.layout.activity_message_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageNoticeBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the error.
    int id;
    // Each break leaves id at the lookup that failed. For example, if srlNoticeService is missing,
    // the icon lookup has already passed, and the message names srlNoticeService while the later
    // two are never searched.
    missingId: {
      // R.id.iv is also used by other layouts, but the search is confined to this rootView and its
      // descendants.
      id = R.id.iv;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.srlNoticeService;
      ShapeRelativeLayout noticeService = (ShapeRelativeLayout) rootView.findViewById(id);
      if (noticeService == null) {
        break missingId;
      }

      id = R.id.srlPhoneBroadcast;
      ShapeRelativeLayout phoneBroadcast = (ShapeRelativeLayout) rootView.findViewById(id);
      if (phoneBroadcast == null) {
        break missingId;
      }

      id = R.id.tvIsOpen;
      TextView isOpenText = (TextView) rootView.findViewById(id);
      if (isOpenText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound view is not a LinearLayout.
      return new MessageNoticeBinding((LinearLayout) rootView, icon, noticeService, phoneBroadcast,
          isOpenText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
