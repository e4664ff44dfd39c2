/*
 * Binds a layout with a LinearLayout root holding an EditText, an ImageView, a ShapeRelativeLayout
 * and a RecyclerView. inflate creates the tree and optionally attaches it, then bind looks up the
 * four views in a fixed order and builds the binding only if all are present, otherwise throwing
 * for the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.fenleto.jcmsht.R;

import androidx.viewbinding.ViewBinding;

public final class BankBranchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ShapeRelativeLayout llSearch;

  @NonNull
  public final RecyclerView recyclerView;

  private BankBranchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivClear, @NonNull ShapeRelativeLayout llSearch,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.llSearch = llSearch;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankBranchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bank_branch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankBranchBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order etSearch, ivClear, llSearch, recyclerView; if several views are
      // missing, only the first in this order is reported.
      id = R.id.etSearch;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      // The ImageView stored as ivClear is found under the ivXX id, so the layout's ImageView must
      // carry that id for bind to succeed.
      id = R.id.ivXX;
      ImageView ivClear = (ImageView) rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.llSearch;
      // The cast requires the view under llSearch to be a ShapeRelativeLayout or a subclass; a
      // plain RelativeLayout there would throw ClassCastException.
      ShapeRelativeLayout llSearch = (ShapeRelativeLayout) rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // All four references are non-null at this point, matching the @NonNull fields the
      // constructor fills.
      return new BankBranchBinding((LinearLayout) rootView, etSearch, ivClear, llSearch,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
