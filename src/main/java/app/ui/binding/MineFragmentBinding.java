/*
 * Gives typed access to the views of fragment_mine, whose root is a ConstraintLayout. The fields
 * hold two images, a RecyclerView, a ShapeConstraintLayout container, three text views and a plain
 * View. The inflate methods load the layout and pass it to bind, which can also be used on an
 * existing view. bind looks up eight child IDs in a fixed order and throws for the first one it
 * cannot find, so a returned binding has every field set.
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
import com.fenleto.jcmsht.R;

public final class MineFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.ivMineHead, the first ID bind checks.
     */
    @NonNull
    public final ImageView headImage;

    /**
     * Bound from R.id.ivPersonal.
     */
    @NonNull
    public final ImageView personalImage;

    /**
     * Bound from R.id.recycler.
     */
    @NonNull
    public final RecyclerView contentRecycler;

    /**
     * Bound from R.id.sclContent as a ShapeConstraintLayout. Any other view class under that ID
     * makes bind throw ClassCastException.
     */
    @NonNull
    public final ShapeConstraintLayout contentLayout;

    /**
     * Bound from R.id.tv.
     */
    @NonNull
    public final TextView plainText;

    /**
     * nameText and phoneText come from R.id.tvMineName and R.id.tvMinePhone, which are checked in
     * that order.
     */
    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView phoneText;

    /**
     * Typed as a plain View, so any view class under R.id.viewClick is accepted. Callers that need
     * a subtype must cast it themselves.
     */
    @NonNull
    public final View clickView;

    /**
     * The parameter order matches the order in which bind looks views up and passes them. The two
     * ImageView and three TextView parameters share types, so swapped arguments would compile and
     * bind the wrong views.
     */
    private MineFragmentBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ImageView headImage,
                                @NonNull ImageView personalImage,
                                @NonNull RecyclerView contentRecycler,
                                @NonNull ShapeConstraintLayout contentLayout,
                                @NonNull TextView plainText,
                                @NonNull TextView nameText,
                                @NonNull TextView phoneText,
                                @NonNull View clickView) {
        this.rootView = rootView;
        this.headImage = headImage;
        this.personalImage = personalImage;
        this.contentRecycler = contentRecycler;
        this.contentLayout = contentLayout;
        this.plainText = plainText;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.clickView = clickView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflated with false so that the layout's root, not parent, is returned. When
        // attachToParent is true, addView attaches the root and needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MineFragmentBinding bind(@NonNull View rootView) {
        int id;
        ImageView headImage = rootView.findViewById(R.id.ivMineHead);
        if (headImage != null) {
            ImageView personalImage = rootView.findViewById(R.id.ivPersonal);
            if (personalImage != null) {
                RecyclerView contentRecycler = rootView.findViewById(R.id.recycler);
                if (contentRecycler != null) {
                    ShapeConstraintLayout contentLayout = rootView.findViewById(R.id.sclContent);
                    if (contentLayout != null) {
                        TextView plainText = rootView.findViewById(R.id.tv);
                        if (plainText != null) {
                            TextView nameText = rootView.findViewById(R.id.tvMineName);
                            if (nameText != null) {
                                TextView phoneText = rootView.findViewById(R.id.tvMinePhone);
                                if (phoneText != null) {
                                    // Checked last. If all seven earlier IDs are found and
                                    // viewClick is missing, id becomes R.id.viewClick and the
                                    // exception names it.
                                    View clickView = rootView.findViewById(R.id.viewClick);
                                    if (clickView != null) {
                                        // The root is cast to ConstraintLayout here, so a
                                        // different root type throws ClassCastException only after
                                        // all eight children were found.
                                        return new MineFragmentBinding((ConstraintLayout) rootView,
                                                headImage,
                                                personalImage,
                                                contentRecycler,
                                                contentLayout,
                                                plainText,
                                                nameText,
                                                phoneText,
                                                clickView);
                                    }
                                    id = R.id.viewClick;
                                } else {
                                    id = R.id.tvMinePhone;
                                }
                            } else {
                                id = R.id.tvMineName;
                            }
                        } else {
                            id = R.id.tv;
                        }
                    } else {
                        id = R.id.sclContent;
                    }
                } else {
                    id = R.id.recycler;
                }
            } else {
                id = R.id.ivPersonal;
            }
        } else {
            id = R.id.ivMineHead;
        }
        // Reached for any missing view. getResourceName converts the stored ID into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
