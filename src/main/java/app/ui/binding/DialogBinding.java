/*
 * Wraps the dialog layout, a linear layout root with four text views, in one object with typed
 * final fields. Both inflate overloads build the tree without attaching it, optionally add it to a
 * parent, and pass the root to bind, which alone calls the private constructor. bind looks the
 * children up in a fixed order and throws a NullPointerException naming the first id it cannot
 * find, so a returned instance never holds a null view.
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
public final class DialogBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView selectPicText;

    @NonNull
    public final TextView takePhotoText;

    @NonNull
    public final TextView takeVideoText;

    private DialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView titleText,
            @NonNull TextView selectPicText,
            @NonNull TextView takePhotoText,
            @NonNull TextView takeVideoText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.selectPicText = selectPicText;
        this.takePhotoText = takePhotoText;
        this.takeVideoText = takeVideoText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false here, so the inflater returns the inflated view itself and not
     * the parent; the parent only supplies layout params, and the add is done by hand.
     */
    @NonNull
    public static DialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup, so when a break leaves the labeled block it still
            // holds the id of the absent view; this first lookup uses a numeric id directly and is
            // reported the same way.
            id = 2131231822;
            TextView titleText = rootView.findViewById(2131231822);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.tv_select_pic;
            TextView selectPicText = rootView.findViewById(R.id.tv_select_pic);
            if (selectPicText == null) {
                break missingId;
            }
            id = R.id.tv_take_photo;
            TextView takePhotoText = rootView.findViewById(R.id.tv_take_photo);
            if (takePhotoText == null) {
                break missingId;
            }
            id = R.id.tv_take_video;
            TextView takeVideoText = rootView.findViewById(R.id.tv_take_video);
            if (takeVideoText == null) {
                break missingId;
            }

            return new DialogBinding((LinearLayout) rootView, titleText, selectPicText, takePhotoText, takeVideoText);
        }
        // For example, if only tv_take_photo is absent, the first two lookups pass, id was last
        // set to R.id.tv_take_photo, and getResourceName puts that view's full resource name into
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
