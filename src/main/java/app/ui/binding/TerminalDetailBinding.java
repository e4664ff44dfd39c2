/*
 * Exposes the terminal detail layout, rooted at a LinearLayout, as ten typed fields: two
 * ImageViews, a ShapeRelativeLayout, a ShapeTextView and six TextViews. The inflate overloads
 * create the view tree and pass its root to bind, which looks each id up in field order, stops at
 * the first one not found and throws with its resource name. Only a complete set of lookups
 * reaches the private constructor.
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
import com.hjq.shape.view.ShapeTextView;
import com.fenleto.jcmsht.R;

/**
 * ViewBinding for {@link R.layout#activity_terminal_manage_detail}
 */
public final class TerminalDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView terminalImage;

  /**
   * Filled from R.id.srlBroadcastSet; typed as ShapeRelativeLayout, so a view of another class
   * under that id fails the cast in bind.
   */
  @NonNull
  public final ShapeRelativeLayout broadcastLayout;

  /**
   * Filled from R.id.stvChangeTerminal; editImage comes from R.id.terminalJcmEdit.
   */
  @NonNull
  public final ShapeTextView changeButton;

  @NonNull
  public final ImageView editImage;

  /**
   * Filled from R.id.tv; the following TextViews map in order to R.id.tvTerminalDetailDeviceNum,
   * R.id.tvTerminalDetailName, R.id.tvTerminalDetailStoreName, R.id.tvTerminalDetailTime and
   * R.id.tvTerminalName.
   */
  @NonNull
  public final TextView text;

  @NonNull
  public final TextView deviceNumText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView storeNameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView terminalNameText;

  private TerminalDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView terminalImage, @NonNull ShapeRelativeLayout broadcastLayout,
      @NonNull ShapeTextView changeButton, @NonNull ImageView editImage, @NonNull TextView text,
      @NonNull TextView deviceNumText, @NonNull TextView nameText, @NonNull TextView storeNameText,
      @NonNull TextView timeText, @NonNull TextView terminalNameText) {
    this.rootView = rootView;
    this.terminalImage = terminalImage;
    this.broadcastLayout = broadcastLayout;
    this.changeButton = changeButton;
    this.editImage = editImage;
    this.text = text;
    this.deviceNumText = deviceNumText;
    this.nameText = nameText;
    this.storeNameText = storeNameText;
    this.timeText = timeText;
    this.terminalNameText = terminalNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TerminalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TerminalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the call returns the inflated root rather than the
    // parent, and any attach is done afterwards by addView.
    View root = inflater.inflate(R.layout.activity_terminal_manage_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TerminalDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed check breaks out with id still naming that lookup: if R.id.tv is not found, the
    // four views before it were already found, the five after it are skipped and the message names
    // tv.
    missingId: {
      id = R.id.ivTerminalDetail;
      ImageView terminalImage = rootView.findViewById(id);
      if (terminalImage == null) {
        break missingId;
      }

      id = R.id.srlBroadcastSet;
      ShapeRelativeLayout broadcastLayout = rootView.findViewById(id);
      if (broadcastLayout == null) {
        break missingId;
      }

      id = R.id.stvChangeTerminal;
      ShapeTextView changeButton = rootView.findViewById(id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.terminalJcmEdit;
      ImageView editImage = rootView.findViewById(id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvTerminalDetailDeviceNum;
      TextView deviceNumText = rootView.findViewById(id);
      if (deviceNumText == null) {
        break missingId;
      }

      id = R.id.tvTerminalDetailName;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvTerminalDetailStoreName;
      TextView storeNameText = rootView.findViewById(id);
      if (storeNameText == null) {
        break missingId;
      }

      id = R.id.tvTerminalDetailTime;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvTerminalName;
      TextView terminalNameText = rootView.findViewById(id);
      if (terminalNameText == null) {
        break missingId;
      }

      // The root cast to LinearLayout matches getRoot's type; a root of any other class raises
      // ClassCastException.
      return new TerminalDetailBinding((LinearLayout) rootView, terminalImage, broadcastLayout,
          changeButton, editImage, text, deviceNumText, nameText, storeNameText, timeText,
          terminalNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
