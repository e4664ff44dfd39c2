/*
 * Binds a pop-up layout of three text views over a shape linear layout root. bind finds them in
 * the order cancel, pick, take and throws, naming the missing ID, if any is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.fenleto.jcmsht.R;

public final class PhotoOcrPopBinding implements ViewBinding {
    /**
     * bind casts the root to ShapeLinearLayout, so the layout's top element must be that type or a
     * subclass.
     */
    @NonNull
    private final ShapeLinearLayout root;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView pickPhotoButton;
    @NonNull
    public final TextView takePhotoButton;

    private PhotoOcrPopBinding(@NonNull ShapeLinearLayout root, @NonNull TextView cancelButton,
                               @NonNull TextView pickPhotoButton, @NonNull TextView takePhotoButton) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.pickPhotoButton = pickPhotoButton;
        this.takePhotoButton = takePhotoButton;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PhotoOcrPopBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the tree unattached; the caller places getRoot where it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoOcrPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.select_photo_ocr_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoOcrPopBinding bind(@NonNull View rootView) {
        // Tracks the ID under lookup so the error names the exact view that returned null.
        int id;
        missingId:
        {
            id = R.id.btn_cancel;
            TextView cancelButton = rootView.findViewById(R.id.btn_cancel);
            if (cancelButton != null) {
                id = R.id.btn_pick_photo;
                TextView pickPhotoButton = rootView.findViewById(R.id.btn_pick_photo);
                if (pickPhotoButton != null) {
                    id = R.id.btn_take_photo;
                    TextView takePhotoButton = rootView.findViewById(R.id.btn_take_photo);
                    if (takePhotoButton != null) {
                        // Reached only when all three lookups succeed; the three text views share
                        // a type, so argument order here must match the constructor's parameters.
                        return new PhotoOcrPopBinding((ShapeLinearLayout) rootView, cancelButton, pickPhotoButton,
                                takePhotoButton);
                    }
                }
            }
            break missingId;
        }
        // For example, if btn_pick_photo is absent, the btn_take_photo lookup never runs and the
        // message names btn_pick_photo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
