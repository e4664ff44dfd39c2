/*
 * Binds the item_receipt_query layout, rooted in a ShapeRelativeLayout, to a LinearLayout, the
 * TextViews moneyText and timeText, the ShapeTextView statusText, and a plain divider View. The
 * inflate overloads pass the inflated root to bind. bind finds the five children by id in a fixed
 * order and throws a NullPointerException naming the first missing id, so a returned binding has
 * every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.fenleto.jcmsht.R;

public final class VelvaBexItemBinding implements ViewBinding {
    @NonNull private final ShapeRelativeLayout rootView;

    @NonNull public final LinearLayout linearLayout;

    @NonNull public final TextView moneyText;

    @NonNull public final ShapeTextView statusText;

    @NonNull public final TextView timeText;

    /**
     * Found under the id view and held as a plain View, so only View methods apply without a cast.
     */
    @NonNull public final View divider;

    private VelvaBexItemBinding(@NonNull ShapeRelativeLayout rootView,
            @NonNull LinearLayout linearLayout, @NonNull TextView moneyText,
            @NonNull ShapeTextView statusText, @NonNull TextView timeText, @NonNull View divider) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.moneyText = moneyText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ShapeRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VelvaBexItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row has no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VelvaBexItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false: the parent only supplies layout params, attaching is done by hand
        // below, and bind always receives the row root. A true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_receipt_query, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VelvaBexItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id.
        int id;
        missingId: {
            id = R.id.ll;
            LinearLayout linearLayout = rootView.findViewById(id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.tvMoney;
            TextView moneyText = rootView.findViewById(id);
            if (moneyText == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            ShapeTextView statusText = rootView.findViewById(id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            // Checked last, so a missing view here is reported only when ll, tvMoney, tvStatus and
            // tvTime were all found.
            id = R.id.view;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a ShapeRelativeLayout.
            return new VelvaBexItemBinding((ShapeRelativeLayout) rootView, linearLayout, moneyText,
                    statusText, timeText, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
