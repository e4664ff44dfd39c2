/*
 * Binds the merchant information layout, whose root is a LinearLayout, to typed fields. These are
 * four image views, four ShapeConstraintLayout containers and four text views whose names carry
 * the jbxx, jsxx, qyxx and shed prefixes. inflate builds the tree from
 * activity_merchant_information and passes it to bind. bind fetches each view by id and throws
 * NullPointerException naming the first one missing. Instances are immutable and are created only
 * by bind.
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
import com.fenleto.jcmsht.R;

public final class ActivityMerchantInformationBinding implements ViewBinding {
    /**
     * Root of the tree. bind casts the passed view to LinearLayout only after every lookup has
     * succeeded.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    /**
     * Each ShapeConstraintLayout shares its prefix with one text field below; bind checks each of
     * them independently, and the pairing exists only in the names.
     */
    @NonNull
    public final ShapeConstraintLayout jbxxLayout;

    @NonNull
    public final ShapeConstraintLayout jsxxLayout;

    @NonNull
    public final ShapeConstraintLayout qyxxLayout;

    @NonNull
    public final ShapeConstraintLayout shedLayout;

    @NonNull
    public final TextView jbxxText;

    @NonNull
    public final TextView jsxxText;

    @NonNull
    public final TextView qyxxText;

    @NonNull
    public final TextView shedText;

    /**
     * Private; bind is the only caller, and it passes views already checked to be non-null.
     */
    private ActivityMerchantInformationBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageView, @NonNull ImageView imageView1,
            @NonNull ImageView imageView2, @NonNull ImageView imageView3,
            @NonNull ShapeConstraintLayout jbxxLayout, @NonNull ShapeConstraintLayout jsxxLayout,
            @NonNull ShapeConstraintLayout qyxxLayout, @NonNull ShapeConstraintLayout shedLayout,
            @NonNull TextView jbxxText, @NonNull TextView jsxxText, @NonNull TextView qyxxText,
            @NonNull TextView shedText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.jbxxLayout = jbxxLayout;
        this.jsxxLayout = jsxxLayout;
        this.qyxxLayout = qyxxLayout;
        this.shedLayout = shedLayout;
        this.jbxxText = jbxxText;
        this.jsxxText = jsxxText;
        this.qyxxText = qyxxText;
        this.shedText = shedText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Single-argument form: with no parent the root gets no parent-derived layout params and is
     * not attached anywhere.
     */
    @NonNull
    public static ActivityMerchantInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMerchantInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given with attachToRoot false so layout params can be created for it;
        // attaching, if requested, happens in the next step.
        View root = inflater.inflate(R.layout.activity_merchant_information, parent, false);
        // attachToParent true with a null parent fails here, since parent is dereferenced. The
        // root is added before bind, so it stays attached even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the twelve views in a fixed order and stops at the first missing one.
     */
    @NonNull
    public static ActivityMerchantInformationBinding bind(@NonNull View rootView) {
        // id holds the view whose lookup failed when the block is left early.
        int id;
        // Unlike ActivityMainBinding, id is assigned only on failure, just before each break.
        // Java's definite-assignment rule holds because every path that leaves the block by break
        // has set id first.
        missingId: {
            // Example: if iv and iv1 exist but iv2 does not, id becomes R.id.iv2 and the block is
            // left without looking up iv3 or any later view.
            ImageView imageView = rootView.findViewById(R.id.iv);
            if (imageView == null) {
                id = R.id.iv;
                break missingId;
            }

            ImageView imageView1 = rootView.findViewById(R.id.iv1);
            if (imageView1 == null) {
                id = R.id.iv1;
                break missingId;
            }

            ImageView imageView2 = rootView.findViewById(R.id.iv2);
            if (imageView2 == null) {
                id = R.id.iv2;
                break missingId;
            }

            ImageView imageView3 = rootView.findViewById(R.id.iv3);
            if (imageView3 == null) {
                id = R.id.iv3;
                break missingId;
            }

            // The container lookups follow the four images. A view under one of these ids that is
            // not a ShapeConstraintLayout fails at the assignment with ClassCastException.
            ShapeConstraintLayout jbxxLayout = rootView.findViewById(R.id.sclMerchantJBXX);
            if (jbxxLayout == null) {
                id = R.id.sclMerchantJBXX;
                break missingId;
            }

            ShapeConstraintLayout jsxxLayout = rootView.findViewById(R.id.sclMerchantJSXX);
            if (jsxxLayout == null) {
                id = R.id.sclMerchantJSXX;
                break missingId;
            }

            ShapeConstraintLayout qyxxLayout = rootView.findViewById(R.id.sclMerchantQYXX);
            if (qyxxLayout == null) {
                id = R.id.sclMerchantQYXX;
                break missingId;
            }

            ShapeConstraintLayout shedLayout = rootView.findViewById(R.id.sclMerchantSHED);
            if (shedLayout == null) {
                id = R.id.sclMerchantSHED;
                break missingId;
            }

            TextView jbxxText = rootView.findViewById(R.id.tvJBXX);
            if (jbxxText == null) {
                id = R.id.tvJBXX;
                break missingId;
            }

            TextView jsxxText = rootView.findViewById(R.id.tvJSXX);
            if (jsxxText == null) {
                id = R.id.tvJSXX;
                break missingId;
            }

            TextView qyxxText = rootView.findViewById(R.id.tvQYXX);
            if (qyxxText == null) {
                id = R.id.tvQYXX;
                break missingId;
            }

            TextView shedText = rootView.findViewById(R.id.tvSHED);
            if (shedText == null) {
                id = R.id.tvSHED;
                break missingId;
            }

            // The root is cast only here, after all twelve lookups succeed, so a root of the wrong
            // class throws ClassCastException only when every id was found.
            return new ActivityMerchantInformationBinding((LinearLayout) rootView, imageView,
                    imageView1, imageView2, imageView3, jbxxLayout, jsxxLayout, qyxxLayout,
                    shedLayout, jbxxText, jsxxText, qyxxText, shedText);
        }
        // Reached only by a break. getResourceName turns the stored numeric id into a
        // package:id/entry name for the message, for example one ending in id/tvSHED.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
