/*
 * Wraps the layout_home_type tree, a LinearLayout root with two ConstraintLayout containers and
 * four text views, in final public fields. Callers either inflate a new tree or bind one that
 * already exists. Both routes go through bind, which finds all six children in a fixed order and
 * throws on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenleto.jcmsht.R;

/**
 * Binding for layout `layout_home_type`
 */
public final class HomeTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Taken from the id clBank, whose name differs from the field's.
   */
  @NonNull
  public final ConstraintLayout bankContainer;

  /**
   * Taken from the id clTop.
   */
  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  private HomeTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bankContainer, @NonNull ConstraintLayout topContainer,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4) {
    this.rootView = rootView;
    this.bankContainer = bankContainer;
    this.topContainer = topContainer;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false and addView is called separately, so the root keeps the parent's
    // layout params while the caller decides whether to attach. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.layout_home_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each step sets id before calling findViewById, so a break always leaves id naming the view
    // that failed. For example, if tv3 is absent, tv1 and tv2 are found, tv3 breaks out, the
    // message names tv3, and tv4 is never searched.
    missingId: {
      id = R.id.clBank;
      ConstraintLayout bankContainer = rootView.findViewById(id);
      if (bankContainer == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException.
      return new HomeTypeBinding((LinearLayout) rootView, bankContainer, topContainer, tv1, tv2,
          tv3, tv4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
