/*
 * Binds a grid item layout, rooted in a RelativeLayout, to its delete Button and its
 * RoundImageView. inflate leads to bind, which looks up bt_del and then iv_image. bind throws a
 * NullPointerException naming the first id it cannot find, so both fields are set on a returned
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenleto.jcmsht.R;
import com.libray.basetools.view.imageview.RoundImageView;

public final class PublishedGridItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button deleteButton;

    @NonNull
    public final RoundImageView imageView;

    private PublishedGridItemBinding(@NonNull RelativeLayout rootView, @NonNull Button deleteButton, @NonNull RoundImageView imageView) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublishedGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the item root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublishedGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so bind gets the item root. Passing the parent still supplies its
        // layout params, and a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.item_published_grida, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublishedGridItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id.
        int id;
        missingId: {
            // Checked before iv_image, so a layout missing both views reports bt_del.
            id = R.id.bt_del;
            Button deleteButton = rootView.findViewById(id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.iv_image;
            RoundImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root; any other root throws ClassCastException.
            return new PublishedGridItemBinding((RelativeLayout) rootView, deleteButton, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
