/*
 * Binds a layout with a LinearLayout root and a single required TextView under id tv_text_dhniyo.
 * inflate builds the tree from its layout, optionally adds it to a parent, and calls bind, which
 * returns the holder or throws NullPointerException naming the id.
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

import com.fenleto.jcmsht.R;

public final class TextOnlyItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private TextOnlyItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextOnlyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextOnlyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so layout params can be built for it; attachToRoot is false and
        // attaching happens below.
        View root = inflater.inflate(R.layout.jcm_com_fenleto_jcmsht_rkupoj9_activity_pbifba0, parent, false);
        // parent must be non-null when attachToParent is true. The root is added before bind, so
        // it stays attached if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextOnlyItemBinding bind(@NonNull View rootView) {
        // One id serves both the lookup and the error message, so the reported name is always the
        // id that was searched.
        int viewId = R.id.tv_text_dhniyo;
        TextView textView = rootView.findViewById(viewId);
        if (textView == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast to LinearLayout comes after the lookup, so a root of another class that
        // contains the text view throws ClassCastException.
        return new TextOnlyItemBinding((LinearLayout) rootView, textView);
    }
}
