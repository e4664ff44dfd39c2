/*
 * Provides typed access to the eight child views of layout_home_bottom_help_custom, whose root is
 * a ShapeLinearLayout: two ConstraintLayout containers, an image view, a ShapeView and four text
 * views. inflate builds the tree and calls bind. bind looks up each child in a fixed order and
 * either constructs the binding with all of them or throws for the first missing ID. getRoot
 * returns the ShapeLinearLayout type itself, so callers can use its members without casting.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;
import com.fenleto.jcmsht.R;

public final class HomeBottomHelpBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCustom;

  @NonNull
  public final ConstraintLayout clHelp;

  @NonNull
  public final ImageView ivMessageDesc;

  @NonNull
  public final ShapeView svMessageNum;

  @NonNull
  public final TextView tvLeft1;

  @NonNull
  public final TextView tvLeft2;

  @NonNull
  public final TextView tvLeft3;

  @NonNull
  public final TextView tvLeft4;

  private HomeBottomHelpBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ConstraintLayout clCustom, @NonNull ConstraintLayout clHelp,
      @NonNull ImageView ivMessageDesc, @NonNull ShapeView svMessageNum,
      @NonNull TextView tvLeft1, @NonNull TextView tvLeft2, @NonNull TextView tvLeft3,
      @NonNull TextView tvLeft4) {
    this.rootView = rootView;
    this.clCustom = clCustom;
    this.clHelp = clHelp;
    this.ivMessageDesc = ivMessageDesc;
    this.svMessageNum = svMessageNum;
    this.tvLeft1 = tvLeft1;
    this.tvLeft2 = tvLeft2;
    this.tvLeft3 = tvLeft3;
    this.tvLeft4 = tvLeft4;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is this layout's root, never
    // parent; attaching, when requested, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_bottom_help_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBottomHelpBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still names the view that failed.
    // For example, with clCustom and clHelp present but ivMessageDesc absent, the block exits at
    // the third check and the later five views are never searched.
    missingId: {
      id = R.id.clCustom;
      ConstraintLayout clCustom = rootView.findViewById(id);
      if (clCustom == null) {
        break missingId;
      }

      id = R.id.clHelp;
      ConstraintLayout clHelp = rootView.findViewById(id);
      if (clHelp == null) {
        break missingId;
      }

      id = R.id.ivMessageDesc;
      ImageView ivMessageDesc = rootView.findViewById(id);
      if (ivMessageDesc == null) {
        break missingId;
      }

      id = R.id.svMessageNum;
      // Because findViewById is generic, its result is cast to ShapeView on assignment; a view of
      // another class under svMessageNum throws ClassCastException here instead of taking the
      // missing-ID path.
      ShapeView svMessageNum = rootView.findViewById(id);
      if (svMessageNum == null) {
        break missingId;
      }

      id = R.id.tvLeft1;
      TextView tvLeft1 = rootView.findViewById(id);
      if (tvLeft1 == null) {
        break missingId;
      }

      id = R.id.tvLeft2;
      TextView tvLeft2 = rootView.findViewById(id);
      if (tvLeft2 == null) {
        break missingId;
      }

      id = R.id.tvLeft3;
      TextView tvLeft3 = rootView.findViewById(id);
      if (tvLeft3 == null) {
        break missingId;
      }

      id = R.id.tvLeft4;
      TextView tvLeft4 = rootView.findViewById(id);
      if (tvLeft4 == null) {
        break missingId;
      }

      // The root passed to bind must itself be a ShapeLinearLayout, or this cast throws even
      // though every child lookup succeeded.
      return new HomeBottomHelpBinding((ShapeLinearLayout) rootView, clCustom, clHelp, ivMessageDesc,
          svMessageNum, tvLeft1, tvLeft2, tvLeft3, tvLeft4);
    }
    // getResourceName converts the saved numeric ID into its package:type/entry form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
