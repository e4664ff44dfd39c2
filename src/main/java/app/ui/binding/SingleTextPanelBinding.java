/*
 * Wraps a layout whose single required child is a text view, exposing it alongside the
 * LinearLayout root. bind does one lookup by ID, throws a NullPointerException naming that ID if
 * it is absent, and otherwise constructs the binding.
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

public final class SingleTextPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView textView;

    private SingleTextPanelBinding(@NonNull LinearLayout root, @NonNull TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SingleTextPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is inflated with no layout params from a container and
        // is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleTextPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.jcm_com_fenleto_jcmsht_nplnui8_activity_uqcisb1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextPanelBinding bind(@NonNull View rootView) {
        TextView textView = rootView.findViewById(R.id.tv_text_tceqat);
        if (textView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_text_tceqat);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast runs after the lookup, so a missing text view is reported before a wrong root
        // type would be.
        return new SingleTextPanelBinding((LinearLayout) rootView, textView);
    }
}
