/*
 * Binds the views of a result screen with a RelativeLayout root. The views are a title bar
 * included from another layout, separate success and failure containers, a confirm button and a
 * text view for a failure reason. bind resolves the included title view first and hands it to
 * CommonActionbarImageBinding.bind. It then looks up the remaining four IDs in order and throws
 * for the first one missing. Which container is shown is left to callers; this class only holds
 * the references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.fenleto.jcmsht.R;

public final class IdentityResultBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This field is a nested binding rather than a view. It is built from the view under
     * R.id.layout_title, so that view's children are reached through this object's own fields.
     */
    @NonNull
    public final CommonActionbarImageBinding titleLayout;

    @NonNull
    public final LinearLayout faceFailLayout;

    @NonNull
    public final LinearLayout faceSuccessLayout;

    /**
     * Bound from R.id.stvFaceSure as a ShapeTextView. A plain TextView under that ID would make
     * the implicit cast in bind throw ClassCastException.
     */
    @NonNull
    public final ShapeTextView faceSureButton;

    /**
     * Bound from R.id.tvFailReason. It is the last ID bind checks.
     */
    @NonNull
    public final TextView failReasonText;

    private IdentityResultBinding(@NonNull RelativeLayout rootView,
                                  @NonNull CommonActionbarImageBinding titleLayout,
                                  @NonNull LinearLayout faceFailLayout,
                                  @NonNull LinearLayout faceSuccessLayout,
                                  @NonNull ShapeTextView faceSureButton,
                                  @NonNull TextView failReasonText) {
        this.rootView = rootView;
        this.titleLayout = titleLayout;
        this.faceFailLayout = faceFailLayout;
        this.faceSuccessLayout = faceSuccessLayout;
        this.faceSureButton = faceSureButton;
        this.failReasonText = failReasonText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IdentityResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IdentityResultBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToParent is not forwarded to the inflater. The inflater uses parent only for
        // layout parameters, and addView below does the attaching, which needs a non-null parent
        // when the flag is true.
        View view = inflater.inflate(
                R.layout.activity_identity_authentication_success_or_fail,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static IdentityResultBinding bind(@NonNull View rootView) {
        int id;
        // Looked up as a plain View because only its presence is checked here. Its children are
        // resolved by the nested binding.
        View titleLayoutView = rootView.findViewById(R.id.layout_title);
        if (titleLayoutView != null) {
            // The nested bind runs before llFaceFail and the other IDs are checked, so any failure
            // it raises surfaces ahead of a missing container.
            CommonActionbarImageBinding titleLayout = CommonActionbarImageBinding.bind(titleLayoutView);
            LinearLayout faceFailLayout = rootView.findViewById(R.id.llFaceFail);
            if (faceFailLayout != null) {
                LinearLayout faceSuccessLayout = rootView.findViewById(R.id.llFaceSuccess);
                if (faceSuccessLayout != null) {
                    ShapeTextView faceSureButton = rootView.findViewById(R.id.stvFaceSure);
                    if (faceSureButton != null) {
                        TextView failReasonText = rootView.findViewById(R.id.tvFailReason);
                        if (failReasonText != null) {
                            // The root is cast to RelativeLayout. A layout with another root type
                            // throws ClassCastException here, after all children were found.
                            return new IdentityResultBinding((RelativeLayout) rootView,
                                    titleLayout,
                                    faceFailLayout,
                                    faceSuccessLayout,
                                    faceSureButton,
                                    failReasonText);
                        }
                        id = R.id.tvFailReason;
                    } else {
                        id = R.id.stvFaceSure;
                    }
                } else {
                    id = R.id.llFaceSuccess;
                }
            } else {
                id = R.id.llFaceFail;
            }
        } else {
            id = R.id.layout_title;
        }
        // id holds the first missing ID in the order layout_title, llFaceFail, llFaceSuccess,
        // stvFaceSure, tvFailReason.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
