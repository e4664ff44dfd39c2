/*
 * Binds a layout whose LinearLayout root holds one required TextView, exposed as text. inflate
 * loads the layout and passes it to bind. bind throws a NullPointerException naming the text
 * view's ID if that view is absent, and otherwise casts the root.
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

public final class SingleTextAltBinding2 implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView text;

    private SingleTextAltBinding2(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    public static SingleTextAltBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleTextAltBinding2 inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflated unattached so the layout's own root comes back. When attachToParent is true,
        // addView attaches it and requires a non-null parent.
        View root = inflater.inflate(
                R.layout.jcm_com_fenleto_jcmsht_qhmpge4_activity_fldgha0,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextAltBinding2 bind(@NonNull View root) {
        TextView text = root.findViewById(R.id.tv_text_yphxsh);
        // The message is built from the resource name of the one ID this layout needs, so it shows
        // which view was missing.
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    root.getResources().getResourceName(R.id.tv_text_yphxsh));
        }
        // The root cast happens after the child check. A root that is not a LinearLayout but does
        // contain the text view throws ClassCastException here.
        return new SingleTextAltBinding2((LinearLayout) root, text);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
