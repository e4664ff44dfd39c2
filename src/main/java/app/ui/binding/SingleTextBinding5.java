/*
 * Gives typed access to the one text view, tv_text_aylqav, in a layout whose root is a linear
 * layout. The inflate overloads inflate without attaching, add to a parent only when
 * attachToParent is true, and pass the root to bind, which fails with a NullPointerException
 * naming the id if the text view is missing.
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
public final class SingleTextBinding5 implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    private SingleTextBinding5(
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
    public static SingleTextBinding5 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only for layout params; with attachToRoot false the inflater
     * hands back the new root, which addView then attaches on request.
     */
    @NonNull
    public static SingleTextBinding5 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.jcm_com_fenleto_jcmsht_gimvlc2_activity_hhzcoc2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextBinding5 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_text_aylqav;
            TextView text = rootView.findViewById(R.id.tv_text_aylqav);
            if (text == null) {
                break missingId;
            }

            return new SingleTextBinding5((LinearLayout) rootView, text);
        }
        // With a single lookup, id can only be R.id.tv_text_aylqav here, and getResourceName
        // expands it to the full name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
