/*
 * Binds the terminal bind layout: a ConstraintLayout root with two image views, a scan container,
 * two text views and an included action bar. bind looks up each view by id in order. For the
 * included layout, it finds the view with id layout and passes it to CommonActionBarBinding.bind,
 * keeping the nested binding it returns. A missing id stops the lookups and throws
 * NullPointerException naming that id. inflate builds the tree from activity_terminal_bind before
 * calling bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.fenleto.jcmsht.R;

public final class ActivityTerminalBindBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView scanImage;

    /**
     * Holds a CommonActionBarBinding rather than a View, so the included bar is reached through
     * that nested object.
     */
    @NonNull
    public final CommonActionBarBinding includedBinding;

    @NonNull
    public final ShapeLinearLayout scanLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private ActivityTerminalBindBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView, @NonNull ImageView scanImage,
            @NonNull CommonActionBarBinding includedBinding,
            @NonNull ShapeLinearLayout scanLayout, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.scanImage = scanImage;
        this.includedBinding = includedBinding;
        this.scanLayout = scanLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTerminalBindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTerminalBindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attachToRoot stays false and attaching is
        // handled explicitly.
        View root = inflater.inflate(R.layout.activity_terminal_bind, parent, false);
        // Requires a non-null parent when attachToParent is true. The root is added before bind,
        // so it remains attached if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTerminalBindBinding bind(@NonNull View rootView) {
        // id holds the view whose lookup failed when the block is left early.
        int id;
        missingId: {
            ImageView imageView = rootView.findViewById(R.id.iv);
            if (imageView == null) {
                id = R.id.iv;
                break missingId;
            }

            ImageView scanImage = rootView.findViewById(R.id.ivTerminalScan);
            if (scanImage == null) {
                id = R.id.ivTerminalScan;
                break missingId;
            }

            // The included layout is looked up as a plain View, so only its presence is checked
            // here before it is passed on for nested binding.
            View includedBinding = rootView.findViewById(R.id.layout);
            if (includedBinding == null) {
                id = R.id.layout;
                break missingId;
            }
            // Runs before the llScan, tv and tv2 lookups, so any exception from the nested bind
            // surfaces before those ids are checked.
            CommonActionBarBinding binding_included_binding = CommonActionBarBinding.bind(includedBinding);

            ShapeLinearLayout scanLayout = rootView.findViewById(R.id.llScan);
            if (scanLayout == null) {
                id = R.id.llScan;
                break missingId;
            }

            TextView titleText = rootView.findViewById(R.id.tv);
            if (titleText == null) {
                id = R.id.tv;
                break missingId;
            }

            TextView subtitleText = rootView.findViewById(R.id.tv2);
            if (subtitleText == null) {
                id = R.id.tv2;
                break missingId;
            }

            // The ConstraintLayout cast comes only after every lookup and the nested bind have
            // succeeded.
            return new ActivityTerminalBindBinding((ConstraintLayout) rootView, imageView,
                    scanImage, binding_included_binding, scanLayout, titleText, subtitleText);
        }
        // Reached only through a break; the stored id becomes a package:id/entry name, for example
        // one ending in id/llScan.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
