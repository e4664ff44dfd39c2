/*
 * Binds a layout whose only required child is one text view, over a LinearLayout root. With a
 * single view, bind needs no labeled block: it does one lookup, throws with the resource name if
 * it fails, and otherwise wraps root and text view.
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

public final class SingleTextBinding3 implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView textView;

    private SingleTextBinding3(@NonNull LinearLayout root, @NonNull TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SingleTextBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleTextBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Attach stays false so bind gets the new root; addView then attaches it when asked.
        View root = inflater.inflate(R.layout.jcm_com_fenleto_jcmsht_ffrzzj9_activity_feygwc2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextBinding3 bind(@NonNull View rootView) {
        TextView textView = rootView.findViewById(R.id.tv_text_mlnoyi);
        if (textView == null) {
            // The name is resolved only on failure, so the success path does no resource lookup.
            String missingId = rootView.getResources().getResourceName(R.id.tv_text_mlnoyi);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new SingleTextBinding3((LinearLayout) rootView, textView);
    }
}
