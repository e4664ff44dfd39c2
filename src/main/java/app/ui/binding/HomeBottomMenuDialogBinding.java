/*
 * Binds the dialog_home_bottom_menu layout, rooted in a ShapeLinearLayout, to twelve child views:
 * three icons, a menu row, a RecyclerView, a container, two shaped buttons, three labels and a
 * divider. Both inflate overloads end in bind. bind checks each child in turn and stops at the
 * first one missing, so a partly matching layout never yields a binding. The fields are public and
 * final, and the root is reachable only through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.fenleto.jcmsht.R;

public final class HomeBottomMenuDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the specific ShapeLinearLayout type
   * rather than a plain View.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeConstraintLayout container;

  @NonNull
  public final ShapeTextView topButton;

  @NonNull
  public final ShapeTextView bottomButton;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final View divider;

  private HomeBottomMenuDialogBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull ImageView iconThree,
      @NonNull LinearLayout menu, @NonNull RecyclerView recyclerView,
      @NonNull ShapeConstraintLayout container, @NonNull ShapeTextView topButton,
      @NonNull ShapeTextView bottomButton, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull View divider) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.menu = menu;
    this.recyclerView = recyclerView;
    this.container = container;
    this.topButton = topButton;
    this.bottomButton = bottomButton;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root itself. When attachToParent is
    // true, addView attaches it afterwards, so bind always receives the dialog root and not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_home_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBottomMenuDialogBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup sets id before searching, so a break from any of the twelve checks leaves the
    // failing id in place for the error message after the block.
    missingId: {
      id = R.id.iv;
      ImageView iconOne = (ImageView) rootView.findViewById(id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.ivHomeMenuCancel;
      ImageView iconTwo = (ImageView) rootView.findViewById(id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.ivHomeMenuRefresh;
      ImageView iconThree = (ImageView) rootView.findViewById(id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.llMenu;
      LinearLayout menu = (LinearLayout) rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // findViewById searches rootView and all its descendants, so nested children such as those
      // inside this container are found as long as they sit anywhere under the root.
      id = R.id.sclMenu;
      ShapeConstraintLayout container = (ShapeConstraintLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.stvStoreType;
      ShapeTextView topButton = (ShapeTextView) rootView.findViewById(id);
      if (topButton == null) {
        break missingId;
      }

      id = R.id.stvHomeAddStore;
      ShapeTextView bottomButton = (ShapeTextView) rootView.findViewById(id);
      if (bottomButton == null) {
        break missingId;
      }

      // This label is looked up by an integer literal rather than an R.id field. The error path
      // still turns that value into a name through getResourceName.
      id = 2131231740;
      TextView labelOne = (TextView) rootView.findViewById(id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.tvMenuCode;
      TextView labelTwo = (TextView) rootView.findViewById(id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.tvMenuType;
      TextView labelThree = (TextView) rootView.findViewById(id);
      if (labelThree == null) {
        break missingId;
      }

      // R.id.view is also looked up by other bindings, but findViewById only searches within this
      // rootView, so each binding gets the view from its own layout.
      id = R.id.view;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if the
      // root is not a ShapeLinearLayout.
      return new HomeBottomMenuDialogBinding((ShapeLinearLayout) rootView, iconOne, iconTwo,
          iconThree, menu, recyclerView, container, topButton, bottomButton, labelOne, labelTwo,
          labelThree, divider);
    }
    // getResourceName turns the failed id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
