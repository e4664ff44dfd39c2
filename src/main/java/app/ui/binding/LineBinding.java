/*
 * Wraps the view_line layout, which has no child view references and only a LinearLayout root
 * returned by getRoot. inflate loads the layout and hands the result to bind, which only checks
 * the root for null and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenleto.jcmsht.R;

import java.util.Objects;

/**
 * ViewBinding for view_line.xml.
 */
public final class LineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LineBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LineBinding inflate(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        View view = inflater.inflate(R.layout.view_line, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LineBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is rootView, before the
        // cast runs. A root that is not a LinearLayout makes the cast below throw
        // ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        return new LineBinding((LinearLayout) rootView);
    }
}
