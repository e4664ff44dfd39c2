/*
 * Binds the bottom picker dialog layout, whose root is a ShapeLinearLayout, to typed fields for
 * five of its child views. Both inflate overloads end in bind, which can also be called on an
 * existing view tree. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding has every field
 * set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.fenleto.jcmsht.R;

public final class BottomPickerDialogBinding implements ViewBinding {
    @NonNull private final ShapeLinearLayout rootView;

    @NonNull public final LinearLayout linearLayout;

    @NonNull public final ImageView imageView;

    @NonNull public final ShapeTextView shapeTextFirst;

    @NonNull public final ShapeTextView shapeTextSecond;

    @NonNull public final ShapeTextView shapeTextThird;

    /**
     * Private, so instances come only from bind, and only after every view has been found.
     */
    private BottomPickerDialogBinding(@NonNull ShapeLinearLayout rootView,
            @NonNull LinearLayout linearLayout, @NonNull ImageView imageView,
            @NonNull ShapeTextView shapeTextFirst, @NonNull ShapeTextView shapeTextSecond,
            @NonNull ShapeTextView shapeTextThird) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.imageView = imageView;
        this.shapeTextFirst = shapeTextFirst;
        this.shapeTextSecond = shapeTextSecond;
        this.shapeTextThird = shapeTextThird;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false, so the parent only supplies layout params and bind
        // receives the inflated root itself. Attaching happens below, and a true attachToParent
        // with a null parent throws in addView.
        View root = inflater.inflate(R.layout.dialog_bottom_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomPickerDialogBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id.
        int id;
        // id is assigned before each lookup, so after a break it holds the id that failed. If two
        // views are missing, only the first one in this order is reported.
        missingId: {
            id = R.id.layoutDateBottom;
            LinearLayout linearLayout = rootView.findViewById(id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.linearIcon;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.stvBottomFirst;
            ShapeTextView shapeTextFirst = rootView.findViewById(id);
            if (shapeTextFirst == null) {
                break missingId;
            }

            id = R.id.stvBottomSecond;
            ShapeTextView shapeTextSecond = rootView.findViewById(id);
            if (shapeTextSecond == null) {
                break missingId;
            }

            id = R.id.stvBottomThird;
            ShapeTextView shapeTextThird = rootView.findViewById(id);
            if (shapeTextThird == null) {
                break missingId;
            }

            // The cast requires the root to be a ShapeLinearLayout; any other root type throws
            // ClassCastException.
            return new BottomPickerDialogBinding((ShapeLinearLayout) rootView, linearLayout,
                    imageView, shapeTextFirst, shapeTextSecond, shapeTextThird);
        }
        // Reached only by a break; getResourceName turns the numeric id into its readable
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
