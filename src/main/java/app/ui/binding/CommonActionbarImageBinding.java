/*
 * Binds an action bar layout that has a back image, a right image and a title text, either by
 * inflating it or from an existing root passed to bind. bind checks the three views in order and
 * stops at the first one missing, throwing with its resource name. The root layout is exposed
 * twice, as the private root and as the public container.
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

public final class CommonActionbarImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView rightButton;
    @NonNull
    public final TextView titleText;
    /**
     * Same object as root; public, so callers can reach the bar's top layout directly as well as
     * through getRoot.
     */
    @NonNull
    public final LinearLayout container;

    private CommonActionbarImageBinding(@NonNull LinearLayout root, @NonNull ImageView backButton,
                                        @NonNull ImageView rightButton, @NonNull TextView titleText,
                                        @NonNull LinearLayout container) {
        this.root = root;
        this.backButton = backButton;
        this.rightButton = rightButton;
        this.titleText = titleText;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommonActionbarImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached view tree; the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonActionbarImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_common_actionbar_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonActionbarImageBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after the labeled block exits it still holds the ID that
        // returned null.
        int id;
        missingId:
        {
            id = R.id.ab_back;
            ImageView backButton = rootView.findViewById(R.id.ab_back);
            if (backButton != null) {
                id = R.id.ab_right;
                ImageView rightButton = rootView.findViewById(R.id.ab_right);
                if (rightButton != null) {
                    id = R.id.ab_title;
                    TextView titleText = rootView.findViewById(R.id.ab_title);
                    if (titleText != null) {
                        // the root view is also exposed as the container
                        LinearLayout container = (LinearLayout) rootView;
                        // Passing the cast root for both arguments means a root that is not a
                        // LinearLayout fails here with a ClassCastException, after all three child
                        // lookups have already passed.
                        return new CommonActionbarImageBinding(container, backButton, rightButton,
                                titleText, container);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
