/*
 * Binds the message center screen layout, rooted in a ConstraintLayout, to typed fields for eight
 * of its views. One field, layoutContent, is not a view but a CommonActionBarBinding built from
 * the view found under the id layout. The inflate overloads lead to bind, which resolves the ids
 * in a fixed order and throws a NullPointerException naming the first id not found, so every field
 * of a returned binding is set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.fenleto.jcmsht.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MessageCenterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView backImage;

    /**
     * Holds the binding returned by CommonActionBarBinding.bind for the view with id layout, not
     * that view itself.
     */
    @NonNull
    public final CommonActionBarBinding layoutContent;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ShapeConstraintLayout shapeLayout;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ShapeTextView shapeTextView;

    private MessageCenterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
                                 @NonNull ImageView backImage, @NonNull CommonActionBarBinding layoutContent,
                                 @NonNull RecyclerView recyclerView,
                                 @NonNull SmartRefreshLayout refreshLayout,
                                 @NonNull ShapeConstraintLayout shapeLayout, @NonNull TextView textView,
                                 @NonNull ShapeTextView shapeTextView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.backImage = backImage;
        this.layoutContent = layoutContent;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.shapeLayout = shapeLayout;
        this.textView = textView;
        this.shapeTextView = shapeTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageCenterBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so bind always receives the inflated root. The addView
        // below attaches only when asked, and then it needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_message_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageCenterBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id.
        int id;
        // id is set before every lookup, including the one for layout, so the message after a
        // break names exactly the view that was not found.
        missingId: {
            id = R.id.iv;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.ivMessageCancel;
            ImageView backImage = rootView.findViewById(id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.layout;
            View layoutContent = rootView.findViewById(id);
            if (layoutContent == null) {
                break missingId;
            }
            // Runs only after the view under layout is found, so the nested bind never receives
            // null. It runs before recyclerView and the later views are checked.
            CommonActionBarBinding binding = CommonActionBarBinding.bind(layoutContent);

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.sclOpenMessage;
            ShapeConstraintLayout shapeLayout = rootView.findViewById(id);
            if (shapeLayout == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.tvMessageOpen;
            ShapeTextView shapeTextView = rootView.findViewById(id);
            if (shapeTextView == null) {
                break missingId;
            }

            // layoutContent receives the nested binding, not the raw view found at R.id.layout.
            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new MessageCenterBinding((ConstraintLayout) rootView, imageView, backImage, binding, recyclerView,
                    refreshLayout, shapeLayout, textView, shapeTextView);
        }
        // For example, a layout that has every view except tvMessageOpen ends here with id set to
        // R.id.tvMessageOpen, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
