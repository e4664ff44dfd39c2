/*
 * Binds a layout rooted in a LinearLayout to its single TextView. The inflate overloads build the
 * view tree and hand its root to bind. bind finds the TextView by id and throws a
 * NullPointerException naming that id when the view is missing.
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

public final class LinearTextTwoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private LinearTextTwoBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearTextTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root carries no parent layout params and remains detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearTextTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind receives the root itself. The manual addView needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.jcm_com_fenleto_jcmsht_rkupoj9_activity_qtihwb1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearTextTwoBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id.
        int id;
        missingId: {
            id = R.id.tv_text_ryudiy;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new LinearTextTwoBinding((LinearLayout) rootView, textView);
        }
        // Reached only by the single break, so tv_text_ryudiy is always the reported id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
