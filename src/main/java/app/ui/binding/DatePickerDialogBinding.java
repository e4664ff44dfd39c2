/*
 * Binds the bottom date picker dialog layout, rooted in a ShapeLinearLayout, to typed fields for
 * seven child views: a LinearLayout, three ShapeTextViews, a TextView and two plain Views. The
 * inflate overloads inflate the layout and hand the root to bind. bind resolves the seven ids in
 * turn and throws a NullPointerException naming the first one not found, so every field of a
 * returned binding is non-null.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.fenleto.jcmsht.R;

public final class DatePickerDialogBinding implements ViewBinding {
    @NonNull private final ShapeLinearLayout rootView;

    @NonNull public final LinearLayout linearLayout;

    @NonNull public final ShapeTextView shapeTextFirst;

    @NonNull public final ShapeTextView shapeTextSecond;

    @NonNull public final ShapeTextView shapeTextThird;

    @NonNull public final TextView textView;

    /**
     * Held as a plain View, so only View methods such as visibility are available without a cast.
     */
    @NonNull public final View firstDivider;

    @NonNull public final View secondDivider;

    /**
     * Private; bind is the only caller, and it passes the views in field order.
     */
    private DatePickerDialogBinding(@NonNull ShapeLinearLayout rootView,
            @NonNull LinearLayout linearLayout, @NonNull ShapeTextView shapeTextFirst,
            @NonNull ShapeTextView shapeTextSecond, @NonNull ShapeTextView shapeTextThird,
            @NonNull TextView textView, @NonNull View firstDivider, @NonNull View secondDivider) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.shapeTextFirst = shapeTextFirst;
        this.shapeTextSecond = shapeTextSecond;
        this.shapeTextThird = shapeTextThird;
        this.textView = textView;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without parent layout params and left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so bind still receives the root rather than the
        // parent. When attachToParent is true, the root is added by hand, and that needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_bottomm_date_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DatePickerDialogBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id.
        int id;
        // Leaving this block by break skips the return. id keeps the last assigned id, so a layout
        // lacking both stvEndTime and tvConfirm reports stvEndTime.
        missingId: {
            id = R.id.fragmen_fragment;
            LinearLayout linearLayout = rootView.findViewById(id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.stvStartTime;
            ShapeTextView shapeTextFirst = rootView.findViewById(id);
            if (shapeTextFirst == null) {
                break missingId;
            }

            id = R.id.stvEndTime;
            ShapeTextView shapeTextSecond = rootView.findViewById(id);
            if (shapeTextSecond == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            ShapeTextView shapeTextThird = rootView.findViewById(id);
            if (shapeTextThird == null) {
                break missingId;
            }

            id = R.id.tvTimeStatus;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.view1;
            View firstDivider = rootView.findViewById(id);
            if (firstDivider == null) {
                break missingId;
            }

            id = R.id.view2;
            View secondDivider = rootView.findViewById(id);
            if (secondDivider == null) {
                break missingId;
            }

            // Argument order follows the constructor: stvStartTime, stvEndTime and tvConfirm
            // become shapeTextFirst, shapeTextSecond and shapeTextThird. The root cast throws
            // ClassCastException if the root is not a ShapeLinearLayout.
            return new DatePickerDialogBinding((ShapeLinearLayout) rootView, linearLayout, shapeTextFirst,
                    shapeTextSecond, shapeTextThird, textView, firstDivider, secondDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
