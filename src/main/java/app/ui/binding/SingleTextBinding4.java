/*
 * Binds a layout whose LinearLayout root contains one required TextView, kept in the text field.
 * inflate creates the layout and calls bind. bind throws a NullPointerException naming the missing
 * ID, or casts the root and returns the binding.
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

public final class SingleTextBinding4 implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView text;

    private SingleTextBinding4(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    public static SingleTextBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleTextBinding4 inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Always inflated without attaching. A true attachToParent adds the root through addView,
        // which fails with NullPointerException when parent is null.
        View root = inflater.inflate(R.layout.jcm_com_fenleto_jcmsht_ffrzzj9_activity_xkveca0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextBinding4 bind(@NonNull View root) {
        TextView text = root.findViewById(R.id.tv_text_ixyxor);
        if (text == null) {
            // The resource name of the required ID goes into the message so the missing view can
            // be found in the layout.
            throw new NullPointerException("Missing required view with ID: " +
                    root.getResources().getResourceName(R.id.tv_text_ixyxor));
        }
        // The cast runs only once the text view is found. A root of another class throws
        // ClassCastException at this point.
        return new SingleTextBinding4((LinearLayout) root, text);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
