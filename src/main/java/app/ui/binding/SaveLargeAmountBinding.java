/*
 * Binds a RelativeLayout-rooted screen that holds a large image, an included action bar, a
 * ShapeLinearLayout container, a ShapeTextView button and a text view. bind checks ivLargeCode
 * first, then wraps the included view under R.id.layout with ActionBarBinding.bind, then checks
 * the remaining three IDs. The first ID found missing ends in a NullPointerException that names
 * it. Callers reach the action bar's back, title and right-hand views through the actionBar field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.fenleto.jcmsht.R;

public final class SaveLargeAmountBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView largeCodeImage;

    /**
     * This field is a nested binding rather than a view. Its root is the included view found under
     * R.id.layout, which ActionBarBinding.bind casts to LinearLayout.
     */
    @NonNull
    public final ActionBarBinding actionBar;

    @NonNull
    public final ShapeLinearLayout saveBackground;

    /**
     * Bound from R.id.stvSave as a ShapeTextView; another view class under that ID throws
     * ClassCastException in bind.
     */
    @NonNull
    public final ShapeTextView saveButton;

    @NonNull
    public final TextView largeStoreText;

    private SaveLargeAmountBinding(@NonNull RelativeLayout rootView,
                                   @NonNull ImageView largeCodeImage,
                                   @NonNull ActionBarBinding actionBar,
                                   @NonNull ShapeLinearLayout saveBackground,
                                   @NonNull ShapeTextView saveButton,
                                   @NonNull TextView largeStoreText) {
        this.rootView = rootView;
        this.largeCodeImage = largeCodeImage;
        this.actionBar = actionBar;
        this.saveBackground = saveBackground;
        this.saveButton = saveButton;
        this.largeStoreText = largeStoreText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SaveLargeAmountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SaveLargeAmountBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The layout is always inflated unattached. attachToParent is honoured through addView,
        // which needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_save_large_amount, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SaveLargeAmountBinding bind(@NonNull View rootView) {
        int id;
        ImageView ivLargeCode = rootView.findViewById(R.id.ivLargeCode);
        if (ivLargeCode != null) {
            // Found as a plain View and handed to ActionBarBinding.bind, which requires ab_back,
            // ab_right and ab_title under it. If one is missing, the exception comes from there
            // and names an ab_ ID, before llSaveBg is ever checked.
            View actionBarView = rootView.findViewById(R.id.layout);
            if (actionBarView != null) {
                ActionBarBinding actionBar = ActionBarBinding.bind(actionBarView);
                ShapeLinearLayout saveBackground = rootView.findViewById(R.id.llSaveBg);
                if (saveBackground != null) {
                    ShapeTextView stvSave = rootView.findViewById(R.id.stvSave);
                    if (stvSave != null) {
                        TextView tvLargeStore = rootView.findViewById(R.id.tvLargeStore);
                        if (tvLargeStore != null) {
                            // The root is cast to RelativeLayout; another root type throws
                            // ClassCastException.
                            return new SaveLargeAmountBinding((RelativeLayout) rootView,
                                    ivLargeCode,
                                    actionBar,
                                    saveBackground,
                                    stvSave,
                                    tvLargeStore);
                        }
                        id = R.id.tvLargeStore;
                    } else {
                        id = R.id.stvSave;
                    }
                } else {
                    id = R.id.llSaveBg;
                }
            } else {
                id = R.id.layout;
            }
        } else {
            id = R.id.ivLargeCode;
        }
        // id names the first missing ID in the order ivLargeCode, layout, llSaveBg, stvSave,
        // tvLargeStore.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
