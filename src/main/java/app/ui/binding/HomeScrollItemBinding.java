/*
 * Binds the scroll item layout, a linear layout with a banner image and two text views, to typed
 * final fields. The inflate overloads inflate detached, add to a parent only on request, and call
 * bind, which finds the three children in order and throws a NullPointerException naming the first
 * one missing.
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

import com.fenleto.jcmsht.R;

/**
 * View Binding - 轮播项
 */
public final class HomeScrollItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final TextView bannerContent;

    @NonNull
    public final TextView bannerTime;

    private HomeScrollItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView bannerImage,
            @NonNull TextView bannerContent,
            @NonNull TextView bannerTime) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
        this.bannerContent = bannerContent;
        this.bannerTime = bannerTime;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeScrollItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false, so the inflater returns the item view itself; the parent, if
     * given, only sets its layout params until addView attaches it.
     */
    @NonNull
    public static HomeScrollItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_scroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeScrollItemBinding bind(@NonNull View rootView) {
        // Holds the id under test; a break out of the labeled block leaves it pointing at the
        // missing view.
        int id;
        missingId:
        {
            id = R.id.ivBanner;
            ImageView bannerImage = rootView.findViewById(R.id.ivBanner);
            if (bannerImage == null) {
                break missingId;
            }
            id = R.id.tvBannerContent;
            TextView bannerContent = rootView.findViewById(R.id.tvBannerContent);
            if (bannerContent == null) {
                break missingId;
            }
            id = R.id.tvBannerTime;
            TextView bannerTime = rootView.findViewById(R.id.tvBannerTime);
            if (bannerTime == null) {
                break missingId;
            }

            return new HomeScrollItemBinding((LinearLayout) rootView, bannerImage, bannerContent, bannerTime);
        }
        // For example, if ivBanner is found but tvBannerContent is not, the break fires with id
        // equal to R.id.tvBannerContent and that name ends the message; tvBannerTime is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
