/*
 * Binds a bottom card picker layout whose root is a ShapeLinearLayout holding an inner
 * LinearLayout and two text views. inflate builds the tree from dialog_bottom_card_picker and
 * passes it to bind. bind finds the three views by id and throws NullPointerException naming the
 * first missing one.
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
import com.fenleto.jcmsht.R;

public final class DialogBottomCardPickerBinding implements ViewBinding {
    /**
     * Root view; bind casts the passed view to ShapeLinearLayout only after all three lookups
     * succeed.
     */
    @NonNull
    private final ShapeLinearLayout rootView;

    @NonNull
    public final LinearLayout innerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView detailText;

    private DialogBottomCardPickerBinding(@NonNull ShapeLinearLayout rootView,
            @NonNull LinearLayout innerLayout, @NonNull TextView titleText,
            @NonNull TextView detailText) {
        this.rootView = rootView;
        this.innerLayout = innerLayout;
        this.titleText = titleText;
        this.detailText = detailText;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomCardPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomCardPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent with attachToRoot false lets layout params be built for it without
        // adding the view yet.
        View root = inflater.inflate(R.layout.dialog_bottom_card_picker, parent, false);
        // A true attachToParent needs a non-null parent. The root is added before bind, so a
        // failed bind leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomCardPickerBinding bind(@NonNull View rootView) {
        // id holds the view whose lookup failed when the block is left early.
        int id;
        // Lookups run inner_layout, title_text, detail_text. For example, with inner_layout
        // present and title_text absent, id becomes R.id.title_text and detail_text is never
        // searched.
        missingId: {
            LinearLayout innerLayout = rootView.findViewById(R.id.inner_layout);
            if (innerLayout == null) {
                id = R.id.inner_layout;
                break missingId;
            }

            TextView titleText = rootView.findViewById(R.id.title_text);
            if (titleText == null) {
                id = R.id.title_text;
                break missingId;
            }

            TextView detailText = rootView.findViewById(R.id.detail_text);
            if (detailText == null) {
                id = R.id.detail_text;
                break missingId;
            }

            // A root of another class passes all three lookups and then fails here with
            // ClassCastException.
            return new DialogBottomCardPickerBinding((ShapeLinearLayout) rootView, innerLayout,
                    titleText, detailText);
        }
        // Turns the stored id into a package:id/entry name so the exception shows which view was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
