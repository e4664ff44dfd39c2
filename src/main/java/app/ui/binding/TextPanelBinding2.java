/*
 * Gives one typed handle, text, for the text view tv_text_bajlvu inside a linear layout root, plus
 * getRoot for the root. inflate builds the tree detached, optionally adds it to a parent, and
 * calls bind; bind returns a binding only when the view is found and otherwise throws a
 * NullPointerException naming the id.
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

/**
 * View Binding
 */
public final class TextPanelBinding2 implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    private TextPanelBinding2(
            @NonNull LinearLayout rootView,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false, so the inflated root, not the parent, comes back for bind; the parent
     * still supplies layout params.
     */
    @NonNull
    public static TextPanelBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.jcm_com_fenleto_jcmsht_rkupoj9_activity_olvcuc2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextPanelBinding2 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_text_bajlvu;
            TextView text = rootView.findViewById(R.id.tv_text_bajlvu);
            if (text == null) {
                break missingId;
            }

            // The cast comes after the lookup; a layout whose root is not a linear layout throws
            // ClassCastException here.
            return new TextPanelBinding2((LinearLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
