/*
 * Holds typed references to the back image, the right-hand text and the title text of an action
 * bar layout whose root is a LinearLayout. Callers either inflate the layout through an inflate
 * method, which always ends in bind, or call bind directly on a view that is already inflated,
 * such as an included layout. bind looks up each required child by ID and throws on the first one
 * it cannot find, so a returned instance never holds null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenleto.jcmsht.R;

public final class ActionBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final TextView titleText;

    // The layout's root itself, exposed separately from the private root.
    @NonNull
    public final LinearLayout actionBarLayout;

    private ActionBarBinding(@NonNull LinearLayout rootView,
                             @NonNull ImageView backButton,
                             @NonNull TextView rightText,
                             @NonNull TextView titleText,
                             @NonNull LinearLayout actionBarLayout) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.rightText = rightText;
        this.titleText = titleText;
        this.actionBarLayout = actionBarLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters against it.
        // Attaching is done below, so attachToParent set to true with a null parent ends in a
        // NullPointerException from addView.
        View view = inflater.inflate(R.layout.app_common_actionbar_transparent_black, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActionBarBinding bind(@NonNull View rootView) {
        int id;
        ImageView abBack = rootView.findViewById(R.id.ab_back);
        if (abBack != null) {
            TextView abRight = rootView.findViewById(R.id.ab_right);
            if (abRight != null) {
                TextView abTitle = rootView.findViewById(R.id.ab_title);
                if (abTitle != null) {
                    // The private root and actionBarLayout both receive this same cast object. A
                    // root that is not a LinearLayout makes the cast throw ClassCastException.
                    LinearLayout layout = (LinearLayout) rootView;
                    return new ActionBarBinding(layout, abBack, abRight, abTitle, layout);
                }
                id = R.id.ab_title;
            } else {
                id = R.id.ab_right;
            }
        } else {
            id = R.id.ab_back;
        }
        // Reached only after a failed lookup. id holds the first missing ID in the order back,
        // right, title, and getResourceName turns it into a resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
