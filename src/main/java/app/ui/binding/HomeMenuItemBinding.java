/*
 * Binds the menu item layout to typed final fields: an icon, a menu row, a shape label, three text
 * views and a plain view, all under a shape constraint layout root. inflate always inflates
 * without attaching, adds the root to the parent only when asked, and delegates to bind. bind
 * checks seven ids in a fixed order and stops at the first missing one, throwing a
 * NullPointerException with that id's resource name, so the fields of a returned instance are
 * never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.fenleto.jcmsht.R;

/**
 * View Binding - 菜单项
 */
public final class HomeMenuItemBinding implements ViewBinding {

    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout menuLayout;

    @NonNull
    public final ShapeTextView menuLabel;

    @NonNull
    public final TextView codeText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final View divider;

    /**
     * Private; only bind calls it, after all seven lookups have succeeded.
     */
    private HomeMenuItemBinding(
            @NonNull ShapeConstraintLayout rootView,
            @NonNull ImageView iconImage,
            @NonNull LinearLayout menuLayout,
            @NonNull ShapeTextView menuLabel,
            @NonNull TextView codeText,
            @NonNull TextView nameText,
            @NonNull TextView typeText,
            @NonNull View divider) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.menuLayout = menuLayout;
        this.menuLabel = menuLabel;
        this.codeText = codeText;
        this.nameText = nameText;
        this.typeText = typeText;
        this.divider = divider;
    }

    @NonNull
    @Override
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is handed to the inflater with attachToRoot false, so it only supplies layout
     * params and the inflated view comes back; addView then attaches that view, which bind needs
     * as its root.
     */
    @NonNull
    public static HomeMenuItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_homme_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeMenuItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv;
            ImageView iconImage = rootView.findViewById(R.id.iv);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.llMenu;
            LinearLayout menuLayout = rootView.findViewById(R.id.llMenu);
            if (menuLayout == null) {
                break missingId;
            }
            // Unlike the other lookups, this one uses a numeric id directly; on failure it is
            // reported in the same way.
            id = 2131231543;
            ShapeTextView menuLabel = rootView.findViewById(2131231543);
            if (menuLabel == null) {
                break missingId;
            }
            id = R.id.tvItemMenuCode;
            TextView codeText = rootView.findViewById(R.id.tvItemMenuCode);
            if (codeText == null) {
                break missingId;
            }
            id = R.id.tvItemMenuName;
            TextView nameText = rootView.findViewById(R.id.tvItemMenuName);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.tvItemMenuType;
            TextView typeText = rootView.findViewById(R.id.tvItemMenuType);
            if (typeText == null) {
                break missingId;
            }
            id = R.id.view;
            // Typed as plain View, so any view type at this id is accepted.
            View divider = rootView.findViewById(R.id.view);
            if (divider == null) {
                break missingId;
            }

            // The root cast runs only after every child was found; a root of another type fails
            // here with ClassCastException rather than the missing-view error.
            return new HomeMenuItemBinding((ShapeConstraintLayout) rootView, iconImage, menuLayout, menuLabel, codeText, nameText, typeText, divider);
        }
        // For example, with iv and llMenu present but the label absent, id still holds the numeric
        // id set just before that lookup, and the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
