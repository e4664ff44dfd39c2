/*
 * Binds a settings layout with two shape relative layouts, found by IDs SecuritySet and
 * srlMessageNotice. inflate builds the tree and defers to bind, which returns a binding only when
 * both exist and otherwise throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.fenleto.jcmsht.R;

/**
 * 安全设置
 *
 */
public final class SecuritySetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final ShapeRelativeLayout securitySet;
    @NonNull
    public final ShapeRelativeLayout messageNoticeLayout;

    private SecuritySetBinding(@NonNull LinearLayout root, @NonNull ShapeRelativeLayout securitySet,
                               @NonNull ShapeRelativeLayout messageNoticeLayout) {
        this.root = root;
        this.securitySet = securitySet;
        this.messageNoticeLayout = messageNoticeLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SecuritySetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SecuritySetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Attaching, when requested, is done with addView after inflating, so parent must be
        // non-null in that case.
        View root = inflater.inflate(R.layout.activity_salf_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SecuritySetBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Checked first, so if both views are missing only SecuritySet is reported.
            id = R.id.SecuritySet;
            ShapeRelativeLayout securitySet = rootView.findViewById(R.id.SecuritySet);
            if (securitySet != null) {
                id = R.id.srlMessageNotice;
                ShapeRelativeLayout messageNoticeLayout = rootView.findViewById(R.id.srlMessageNotice);
                if (messageNoticeLayout != null) {
                    // The root cast assumes a LinearLayout top element; any other type fails here
                    // with a ClassCastException even though both lookups passed.
                    return new SecuritySetBinding((LinearLayout) rootView, securitySet, messageNoticeLayout);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
