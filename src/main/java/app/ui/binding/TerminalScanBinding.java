/*
 * Gives typed access to a terminal scan layout with a RelativeLayout root: a back ImageView and
 * title TextView, a FrameLayout container, a scan photo ImageView and a scan message TextView. The
 * inflate overloads inflate that layout and pass the tree to bind, which resolves all five views
 * by id and returns a binding only when each is present.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenleto.jcmsht.R;

public final class TerminalScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final ImageView scanPhotoView;

  @NonNull
  public final TextView scanMessageText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order is back, title, container, photo, message, matching the lookup order in bind
   * rather than the field order.
   */
  private TerminalScanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImage,
      @NonNull TextView titleText, @NonNull FrameLayout containerLayout,
      @NonNull ImageView scanPhotoView, @NonNull TextView scanMessageText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.containerLayout = containerLayout;
    this.scanPhotoView = scanPhotoView;
    this.scanMessageText = scanMessageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TerminalScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TerminalScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; a true attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_custom_terminal_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TerminalScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run ab_back, ab_title, fl_my_container, ivScanPhoto, tvScanMessage; if the container
    // and message views are both missing, fl_my_container is the id reported.
    missingId: {
      id = R.id.ab_back;
      ImageView backImage = (ImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.ab_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.fl_my_container;
      FrameLayout containerLayout = (FrameLayout) rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.ivScanPhoto;
      ImageView scanPhotoView = (ImageView) rootView.findViewById(id);
      if (scanPhotoView == null) {
        break missingId;
      }

      id = R.id.tvScanMessage;
      TextView scanMessageText = (TextView) rootView.findViewById(id);
      if (scanMessageText == null) {
        break missingId;
      }

      // Casting requires a RelativeLayout root; otherwise ClassCastException is thrown instead of
      // the NullPointerException below.
      return new TerminalScanBinding((RelativeLayout) rootView, backImage, titleText,
          containerLayout, scanPhotoView, scanMessageText);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
