/*
 * Binds the item_precent layout: a RelativeLayout root holding an image, three text views and a
 * plain separator View. bind resolves the five views by id in order. It returns an immutable
 * holder, or throws NullPointerException naming the first id it could not find. inflate builds the
 * tree and optionally attaches it before binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenleto.jcmsht.R;

public final class PrecentItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView precentImage;

    @NonNull
    public final TextView dataText;

    @NonNull
    public final TextView precentText;

    @NonNull
    public final TextView typeText;

    /**
     * Typed as plain View, so any view class under the id view is accepted without a
     * ClassCastException.
     */
    @NonNull
    public final View separatorView;

    private PrecentItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView precentImage,
            @NonNull TextView dataText, @NonNull TextView precentText, @NonNull TextView typeText,
            @NonNull View separatorView) {
        this.rootView = rootView;
        this.precentImage = precentImage;
        this.dataText = dataText;
        this.precentText = precentText;
        this.typeText = typeText;
        this.separatorView = separatorView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrecentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrecentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root layout params suited to that
        // parent while leaving it unattached.
        View root = inflater.inflate(R.layout.item_precent, parent, false);
        // parent is dereferenced when attachToParent is true, so it must be non-null then. Adding
        // happens before bind, so the root stays in parent even if bind fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the five views in the order below and stops at the first missing one.
     */
    @NonNull
    public static PrecentItemBinding bind(@NonNull View rootView) {
        // id holds the view whose lookup failed when the block is left early.
        int id;
        missingId: {
            // Example: if ivItemPrecent is absent, id becomes R.id.ivItemPrecent and none of the
            // four later views are searched.
            ImageView precentImage = rootView.findViewById(R.id.ivItemPrecent);
            if (precentImage == null) {
                id = R.id.ivItemPrecent;
                break missingId;
            }

            TextView dataText = rootView.findViewById(R.id.tvItemData);
            if (dataText == null) {
                id = R.id.tvItemData;
                break missingId;
            }

            TextView precentText = rootView.findViewById(R.id.tvItemPrecent);
            if (precentText == null) {
                id = R.id.tvItemPrecent;
                break missingId;
            }

            TextView typeText = rootView.findViewById(R.id.tvItemType);
            if (typeText == null) {
                id = R.id.tvItemType;
                break missingId;
            }

            // Last lookup; because the target type is View, only a missing id can fail here, not a
            // class mismatch.
            View separatorView = rootView.findViewById(R.id.view);
            if (separatorView == null) {
                id = R.id.view;
                break missingId;
            }

            // The RelativeLayout cast runs only after all five views are found.
            return new PrecentItemBinding((RelativeLayout) rootView, precentImage, dataText,
                    precentText, typeText, separatorView);
        }
        // Only a break reaches this point; the stored id becomes its package:id/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
