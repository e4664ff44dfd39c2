/*
 * Binds the feedback layout, giving typed access to a shape button, a text input, a grid and two
 * text views. bind looks up the five views in a fixed order and constructs the binding only if all
 * are present; otherwise it throws a NullPointerException naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeButton;
import com.fenleto.jcmsht.R;

public final class FeedBackBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root view to LinearLayout without checking, so the
     * layout's top element must be one.
     */
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final ShapeButton feedbackButton;
    @NonNull
    public final EditText contentEdit;
    @NonNull
    public final GridView gridView;
    /**
     * Filled from the view with ID tv, searched after gw and before tvCount.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView countText;

    private FeedBackBinding(@NonNull LinearLayout root, @NonNull ShapeButton feedbackButton,
                            @NonNull EditText contentEdit, @NonNull GridView gridView, @NonNull TextView titleText,
                            @NonNull TextView countText) {
        this.root = root;
        this.feedbackButton = feedbackButton;
        this.contentEdit = contentEdit;
        this.gridView = gridView;
        this.titleText = titleText;
        this.countText = countText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FeedBackBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Attach is false here even when attachToParent is true, since inflating with attach true
        // would return the parent instead of the new root.
        View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedBackBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Each assignment to id precedes its lookup, so whichever lookup first returns null
            // leaves its own ID in id for the error message.
            id = R.id.btnFeedback;
            ShapeButton feedbackButton = rootView.findViewById(R.id.btnFeedback);
            if (feedbackButton != null) {
                id = R.id.etContent;
                EditText contentEdit = rootView.findViewById(R.id.etContent);
                if (contentEdit != null) {
                    id = R.id.gw;
                    GridView gridView = rootView.findViewById(R.id.gw);
                    if (gridView != null) {
                        id = R.id.tv;
                        TextView titleText = rootView.findViewById(R.id.tv);
                        if (titleText != null) {
                            id = R.id.tvCount;
                            TextView countText = rootView.findViewById(R.id.tvCount);
                            if (countText != null) {
                                return new FeedBackBinding((LinearLayout) rootView, feedbackButton, contentEdit,
                                        gridView, titleText, countText);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName converts the numeric ID to its package:type/entry name so the message is
        // readable, for example ending in id/etContent when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
