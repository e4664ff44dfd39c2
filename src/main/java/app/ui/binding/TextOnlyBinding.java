/*
 * Binds a layout with a LinearLayout root and one required TextView, found by id tv_text_kbsvxp.
 * inflate builds the tree from its layout and calls bind, which returns the holder or throws
 * NullPointerException naming that id.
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

public final class TextOnlyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private TextOnlyBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is supplied so layout params match it, while attachToRoot false leaves
        // attaching to the next step.
        View root = inflater.inflate(R.layout.jcm_com_fenleto_jcmsht_gimvlc2_activity_yshqhb1, parent, false);
        // A true attachToParent needs a non-null parent; the view is added before bind validates
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextOnlyBinding bind(@NonNull View rootView) {
        // With a single view there is no labeled block. viewId drives both the lookup and the
        // error message, so the two always refer to the same view.
        int viewId = R.id.tv_text_kbsvxp;
        TextView textView = rootView.findViewById(viewId);
        if (textView == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast happens after the lookup, so a non-LinearLayout root containing the text
        // view throws ClassCastException.
        return new TextOnlyBinding((LinearLayout) rootView, textView);
    }
}
