/*
 * Binds the merchant quota screen layout, rooted in a LinearLayout, to its RecyclerView. Inflating
 * ends in bind, which finds the RecyclerView under the id rvQuota. If that view is absent, bind
 * throws a NullPointerException naming the id, so recyclerView is never null on a returned
 * binding.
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

public final class MerchantQuotaBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final RecyclerView recyclerView;

    private MerchantQuotaBinding(@NonNull LinearLayout rootView,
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
    public static MerchantQuotaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no parent layout params and stays detached
        // until it is added elsewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MerchantQuotaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation, so bind always sees the inflated root. parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_merchant_quota, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MerchantQuotaBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id.
        int id;
        missingId: {
            id = R.id.rvQuota;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a LinearLayout.
            return new MerchantQuotaBinding((LinearLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
