/*
 * Binds the activity_terminal_bind_sure layout, rooted in a ConstraintLayout, to typed fields: an
 * ImageView, a ShapeEditText, a ShapeTextView, two TextViews, and a nested CommonActionBarBinding
 * built from the view with id layoutTitle. Both inflate overloads end in bind. bind finds each
 * view by id in a fixed order and throws a NullPointerException naming the first id not found.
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
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.fenleto.jcmsht.R;

public final class TerminalBindSureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * A binding, not a view: it holds what CommonActionBarBinding.bind returned for the view with
     * id layoutTitle.
     */
    @NonNull
    public final CommonActionBarBinding layoutTitle;

    @NonNull
    public final ShapeEditText editText;

    @NonNull
    public final ShapeTextView sureButton;

    @NonNull
    public final TextView codeText;

    @NonNull
    public final TextView nameText;

    private TerminalBindSureBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ImageView imageView, @NonNull CommonActionBarBinding layoutTitle,
                                    @NonNull ShapeEditText editText, @NonNull ShapeTextView sureButton,
                                    @NonNull TextView codeText, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.layoutTitle = layoutTitle;
        this.editText = editText;
        this.sureButton = sureButton;
        this.codeText = codeText;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TerminalBindSureBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TerminalBindSureBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so bind sees the inflated root. With attachToParent true, the
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_terminal_bind_sure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TerminalBindSureBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id.
        int id;
        // id tracks the lookup in progress, so the exception after a break names the view that was
        // absent, not the last one found.
        missingId: {
            id = R.id.ivTerminalPic;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.layoutTitle;
            View layoutTitle = rootView.findViewById(id);
            if (layoutTitle == null) {
                break missingId;
            }
            // Called only after layoutTitle is found, so it never gets null. It runs before
            // setTerminalJcmCode and the later views are checked.
            CommonActionBarBinding binding = CommonActionBarBinding.bind(layoutTitle);

            id = R.id.setTerminalJcmCode;
            ShapeEditText editText = rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.stvTerminalSure;
            ShapeTextView sureButton = rootView.findViewById(id);
            if (sureButton == null) {
                break missingId;
            }

            id = R.id.tvTerminalCode;
            TextView codeText = rootView.findViewById(id);
            if (codeText == null) {
                break missingId;
            }

            id = R.id.tvTerminalName;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            // Argument order matches the constructor: the nested binding goes into layoutTitle,
            // tvTerminalCode into codeText, and tvTerminalName into nameText. A root that is not a
            // ConstraintLayout throws ClassCastException.
            return new TerminalBindSureBinding((ConstraintLayout) rootView, imageView, binding, editText, sureButton,
                    codeText, nameText);
        }
        // For example, a layout lacking stvTerminalSure reaches here with id equal to
        // R.id.stvTerminalSure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
