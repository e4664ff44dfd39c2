/*
 * Gives typed access to the views of the bill layout: inflate builds the view tree and hands its
 * root to bind, which looks up each required view in a fixed order and returns an instance only
 * once all are found. The title area is exposed as a nested binding rather than a plain view. If
 * any lookup fails, bind throws and names the first missing ID, so a returned object never has an
 * empty field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.fenleto.jcmsht.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 账单
 *
 */
public final class BillBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final CommonActionBarBinding titleLayout;
    @NonNull
    public final ShapeRelativeLayout filterTimeLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView timeText;

    /**
     * Private so that only bind, after every lookup succeeds, can create an instance.
     */
    private BillBinding(@NonNull LinearLayout root, @NonNull CommonActionBarBinding titleLayout,
                        @NonNull ShapeRelativeLayout filterTimeLayout, @NonNull RecyclerView recyclerView,
                        @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView timeText) {
        this.root = root;
        this.titleLayout = titleLayout;
        this.filterTimeLayout = filterTimeLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // The parent only lends layout params here; attaching is done by hand below so that the
        // inflated root, not the parent, reaches bind. With attachToParent true the parent must be
        // non-null, or addView throws.
        View root = inflater.inflate(R.layout.fragment_bill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BillBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.layoutTitle;
            View layoutTitle = rootView.findViewById(R.id.layoutTitle);
            if (layoutTitle != null) {
                CommonActionBarBinding titleLayout = CommonActionBarBinding.bind(layoutTitle);
                id = R.id.llFilterTime;
                ShapeRelativeLayout filterTimeLayout = rootView.findViewById(R.id.llFilterTime);
                if (filterTimeLayout != null) {
                    id = R.id.recycle_view;
                    RecyclerView recyclerView = rootView.findViewById(R.id.recycle_view);
                    if (recyclerView != null) {
                        id = R.id.refreshLayout;
                        SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
                        if (refreshLayout != null) {
                            id = R.id.tvTime;
                            TextView timeText = rootView.findViewById(R.id.tvTime);
                            if (timeText != null) {
                                return new BillBinding((LinearLayout) rootView, titleLayout, filterTimeLayout,
                                        recyclerView, refreshLayout, timeText);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached after the labeled block is left early; for example, if llFilterTime is absent,
        // id still holds R.id.llFilterTime and the message ends with that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
