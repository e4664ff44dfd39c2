/*
 * Binds the terminal management screen: a RecyclerView, a ShapeTextView and an included action
 * bar, under a ConstraintLayout root. bind resolves the three ids in order, and the bar's view is
 * wrapped by CommonActionBarBinding.bind, so its children are reached through rlBinding rather
 * than through fields here. An id that is not found ends in a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.fenleto.jcmsht.R;

/**
 * ViewBinding for {@link R.layout#activity_terminal_manage}
 */
public final class TerminalManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * Holds the nested binding built from the view under R.id.rl, not the view itself.
   */
  @NonNull
  public final CommonActionBarBinding rlBinding;

  @NonNull
  public final ShapeTextView stvBindTerminal;

  private TerminalManageBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull CommonActionBarBinding rlBinding, @NonNull ShapeTextView stvBindTerminal) {
    this.rootView = rootView;
    this.list = list;
    this.rlBinding = rlBinding;
    this.stvBindTerminal = stvBindTerminal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TerminalManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TerminalManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned and, if asked, attached afterwards
    // with addView.
    View root = inflater.inflate(R.layout.activity_terminal_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TerminalManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.rl;
      View rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }
      // Runs only after rl passed its null check; the nested view is handed over as found, typed
      // as plain View.
      CommonActionBarBinding rlBinding = CommonActionBarBinding.bind(rl);

      id = R.id.stvBindTerminal;
      ShapeTextView stvBindTerminal = rootView.findViewById(id);
      if (stvBindTerminal == null) {
        break missingId;
      }

      return new TerminalManageBinding((ConstraintLayout) rootView, list, rlBinding,
          stvBindTerminal);
    }
    // Only the three lookups here break to this point, in the order list, rl, stvBindTerminal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
