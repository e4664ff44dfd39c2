/*
 * Binds the subscription layout: a LinearLayout root holding one RecyclerView found by id rvSub.
 * inflate builds the tree and calls bind, which returns the holder or throws NullPointerException
 * naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenleto.jcmsht.R;

public final class ActivitySubscriptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivitySubscriptionBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater create matching layout
        // params without attaching.
        View root = inflater.inflate(R.layout.activity_subscription, parent, false);
        // parent must be non-null when attachToParent is true; the view is added before bind
        // checks it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
        // id holds the view whose lookup failed when the block is left early.
        int id;
        missingId: {
            // With only one required view there is a single failure path, so id always holds
            // R.id.rvSub when the throw is reached.
            RecyclerView recyclerView = rootView.findViewById(R.id.rvSub);
            if (recyclerView == null) {
                id = R.id.rvSub;
                break missingId;
            }

            // The root cast comes after the lookup, so a non-LinearLayout root that contains rvSub
            // throws ClassCastException instead.
            return new ActivitySubscriptionBinding((LinearLayout) rootView, recyclerView);
        }
        // Converts the stored id to its package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
