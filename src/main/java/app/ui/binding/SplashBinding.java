package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenleto.jcmsht.R;

/**
 * View Binding
 */
public final class SplashBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imageMain;

    @NonNull
    public final ImageView imageTop;

    private SplashBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView,
            @NonNull ImageView imageMain,
            @NonNull ImageView imageTop) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.imageMain = imageMain;
        this.imageTop = imageTop;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(R.id.imageView);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.iv;
            // The view with ID iv is exposed as imageMain; the same ID is used by the home menu
            // item layout, which is fine since each lookup stays within its own root.
            ImageView imageMain = rootView.findViewById(R.id.iv);
            if (imageMain == null) {
                break missingId;
            }
            id = R.id.ivTop;
            ImageView imageTop = rootView.findViewById(R.id.ivTop);
            if (imageTop == null) {
                break missingId;
            }

            // The cast requires the splash layout root to be a ConstraintLayout.
            return new SplashBinding((ConstraintLayout) rootView, imageView, imageMain, imageTop);
        }
        // Only reached after a break; id names the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
