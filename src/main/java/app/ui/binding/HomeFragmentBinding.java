/*
 * Exposes the views of fragment_home as final typed fields; the layout's root is a
 * ConstraintLayout. The fields cover two Banner views, four images, several LinearLayout and
 * ShapeLinearLayout containers, two RecyclerViews, a SwipeRefreshLayout and a set of text views.
 * The inflate methods load the layout and hand the root to bind. bind looks up 27 child IDs one
 * after another and either builds the binding from all of them or throws for the first ID that is
 * missing. Callers read the public fields after binding, and getRoot returns the root for placing
 * in the view hierarchy.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.fenleto.jcmsht.R;
import com.youth.banner.Banner;

/**
 * ViewBinding for fragment_home.xml
 */
public final class HomeFragmentBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot. bind fills it by casting the view it was
     * given, so it is the same object the caller passed in or the one inflate created.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up under R.id.banner. It is checked first in bind, so a layout without it fails
     * before any other lookup runs.
     */
    @NonNull
    public final Banner banner;

    /**
     * Bound from R.id.bannerScroll, the second ID that bind checks.
     */
    @NonNull
    public final Banner bannerScroll;

    /**
     * Bound from R.id.llEmpty. The field name differs from the layout ID, so search by the ID when
     * tracing this view into the XML.
     */
    @NonNull
    public final LinearLayout emptyLayout;

    /**
     * imageFirst through imageFourth come from R.id.image_first through R.id.image_fourth, and
     * bind checks them in that order.
     */
    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final ImageView imageThird;

    @NonNull
    public final ImageView imageFourth;

    /**
     * Bound from R.id.sllLookAll but typed as a plain LinearLayout. The view under that ID must be
     * a LinearLayout or a subclass of it, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout lookAllLayout;

    /**
     * Bound from R.id.llLook.
     */
    @NonNull
    public final LinearLayout lookLayout;

    /**
     * Bound from R.id.llMessage as a ShapeLinearLayout. A plain LinearLayout under that ID would
     * fail the implicit cast in bind.
     */
    @NonNull
    public final ShapeLinearLayout messageLayout;

    /**
     * Bound from R.id.refreshLayout. It is checked after recyclerView and before rvRecent.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Bound from R.id.rvRecent. It is distinct from recyclerView, which comes from
     * R.id.recyclerView; the two are easy to confuse when wiring adapters.
     */
    @NonNull
    public final RecyclerView recentRecyclerView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * backAmountText, collectionAmountText and settlementAmountText come from
     * R.id.tvHomeBackAmount, R.id.tvHomeCollectionAmount and R.id.tvHomeSettlementAmount.
     */
    @NonNull
    public final TextView backAmountText;

    @NonNull
    public final TextView collectionAmountText;

    @NonNull
    public final TextView settlementAmountText;

    /**
     * Bound from R.id.ll2 as a ShapeLinearLayout. It is the seventh ID checked in bind.
     */
    @NonNull
    public final ShapeLinearLayout llSecond;

    /**
     * textAmountA through textAmountE come from R.id.tv_amount_a through R.id.tv_amount_e. bind
     * checks them mixed in with the other text IDs rather than as one block.
     */
    @NonNull
    public final TextView textAmountA;

    @NonNull
    public final TextView textAmountB;

    @NonNull
    public final TextView textAmountC;

    @NonNull
    public final TextView textAmountD;

    @NonNull
    public final TextView textAmountE;

    /**
     * Bound from R.id.llYesToday.
     */
    @NonNull
    public final LinearLayout yesTodayLayout;

    /**
     * Bound from R.id.tvHomeNum. It is checked between tv_amount_c and tvHomeSettlementAmount.
     */
    @NonNull
    public final TextView homeNumText;

    /**
     * Bound from R.id.llHomeStore.
     */
    @NonNull
    public final LinearLayout homeStoreLayout;

    /**
     * textOne and textTwo come from R.id.tv1 and R.id.tv2.
     */
    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    /**
     * The parameter order differs from the order the fields are declared in. bind passes its
     * arguments by position in exactly this order, so adding or removing a view means updating
     * this list, the call in bind and the assignments below together.
     */
    private HomeFragmentBinding(@NonNull ConstraintLayout rootView,
                                @NonNull Banner banner,
                                @NonNull Banner bannerScroll,
                                @NonNull ImageView imageFirst,
                                @NonNull ImageView imageSecond,
                                @NonNull ImageView imageThird,
                                @NonNull ImageView imageFourth,
                                @NonNull ShapeLinearLayout llSecond,
                                @NonNull LinearLayout emptyLayout,
                                @NonNull LinearLayout homeStoreLayout,
                                @NonNull LinearLayout lookLayout,
                                @NonNull ShapeLinearLayout messageLayout,
                                @NonNull LinearLayout yesTodayLayout,
                                @NonNull RecyclerView recyclerView,
                                @NonNull SwipeRefreshLayout refreshLayout,
                                @NonNull RecyclerView recentRecyclerView,
                                @NonNull LinearLayout lookAllLayout,
                                @NonNull TextView textOne,
                                @NonNull TextView textTwo,
                                @NonNull TextView backAmountText,
                                @NonNull TextView textAmountA,
                                @NonNull TextView collectionAmountText,
                                @NonNull TextView textAmountB,
                                @NonNull TextView textAmountC,
                                @NonNull TextView homeNumText,
                                @NonNull TextView settlementAmountText,
                                @NonNull TextView textAmountD,
                                @NonNull TextView textAmountE) {
        // The assignments follow neither the field order nor the parameter order. Because every
        // field is final, the compiler checks that each one is assigned exactly once. It does not
        // check that a value lands in the field of matching meaning.
        this.rootView = rootView;
        this.banner = banner;
        this.bannerScroll = bannerScroll;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.llSecond = llSecond;
        this.emptyLayout = emptyLayout;
        this.homeStoreLayout = homeStoreLayout;
        this.lookLayout = lookLayout;
        this.messageLayout = messageLayout;
        this.yesTodayLayout = yesTodayLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.recentRecyclerView = recentRecyclerView;
        this.lookAllLayout = lookAllLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.backAmountText = backAmountText;
        this.collectionAmountText = collectionAmountText;
        this.settlementAmountText = settlementAmountText;
        this.textAmountA = textAmountA;
        this.textAmountB = textAmountB;
        this.textAmountC = textAmountC;
        this.textAmountD = textAmountD;
        this.textAmountE = textAmountE;
        this.homeNumText = homeNumText;
    }

    /**
     * Returns the root that bind cast. The covariant ConstraintLayout return type lets callers use
     * ConstraintLayout methods without casting again.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout parameters from the XML are not resolved
     * against any container, and nothing is attached.
     */
    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root rather than the parent.
        // Attaching is done with addView below, which throws NullPointerException if
        // attachToParent is true and parent is null.
        View view = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Can also be called on a view that was inflated elsewhere. Each findViewById searches the
     * root and its descendants and returns null when no view has the ID. The nested checks run in
     * a fixed order, stop at the first null and leave that ID in id for the exception at the end.
     */
    @NonNull
    public static HomeFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The declared local type decides the cast applied to findViewById's result. A view of
        // another class under this ID therefore throws ClassCastException instead of reaching the
        // null check.
        Banner banner = rootView.findViewById(R.id.banner);
        if (banner != null) {
            Banner bannerScroll = rootView.findViewById(R.id.bannerScroll);
            if (bannerScroll != null) {
                ImageView imageFirst = rootView.findViewById(R.id.image_first);
                if (imageFirst != null) {
                    ImageView imageSecond = rootView.findViewById(R.id.image_second);
                    if (imageSecond != null) {
                        ImageView imageThird = rootView.findViewById(R.id.image_third);
                        if (imageThird != null) {
                            ImageView imageFourth = rootView.findViewById(R.id.image_fourth);
                            if (imageFourth != null) {
                                ShapeLinearLayout llSecond = rootView.findViewById(R.id.ll2);
                                if (llSecond != null) {
                                    LinearLayout llEmpty = rootView.findViewById(R.id.llEmpty);
                                    if (llEmpty != null) {
                                        LinearLayout llHomeStore = rootView.findViewById(R.id.llHomeStore);
                                        if (llHomeStore != null) {
                                            LinearLayout llLook = rootView.findViewById(R.id.llLook);
                                            if (llLook != null) {
                                                ShapeLinearLayout llMessage = rootView.findViewById(R.id.llMessage);
                                                if (llMessage != null) {
                                                    LinearLayout llYesToday = rootView.findViewById(R.id.llYesToday);
                                                    if (llYesToday != null) {
                                                        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
                                                        if (recyclerView != null) {
                                                            SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
                                                            if (refreshLayout != null) {
                                                                RecyclerView rvRecent = rootView.findViewById(R.id.rvRecent);
                                                                if (rvRecent != null) {
                                                                    LinearLayout sllLookAll = rootView.findViewById(R.id.sllLookAll);
                                                                    if (sllLookAll != null) {
                                                                        TextView tv1 = rootView.findViewById(R.id.tv1);
                                                                        if (tv1 != null) {
                                                                            TextView tv2 = rootView.findViewById(R.id.tv2);
                                                                            if (tv2 != null) {
                                                                                TextView tvHomeBackAmount = rootView.findViewById(R.id.tvHomeBackAmount);
                                                                                if (tvHomeBackAmount != null) {
                                                                                    TextView textAmountA = rootView.findViewById(R.id.tv_amount_a);
                                                                                    if (textAmountA != null) {
                                                                                        TextView tvHomeCollectionAmount = rootView.findViewById(R.id.tvHomeCollectionAmount);
                                                                                        if (tvHomeCollectionAmount != null) {
                                                                                            TextView textAmountB = rootView.findViewById(R.id.tv_amount_b);
                                                                                            if (textAmountB != null) {
                                                                                                TextView textAmountC = rootView.findViewById(R.id.tv_amount_c);
                                                                                                if (textAmountC != null) {
                                                                                                    TextView tvHomeNum = rootView.findViewById(R.id.tvHomeNum);
                                                                                                    if (tvHomeNum != null) {
                                                                                                        TextView tvHomeSettlementAmount = rootView.findViewById(R.id.tvHomeSettlementAmount);
                                                                                                        if (tvHomeSettlementAmount != null) {
                                                                                                            TextView textAmountD = rootView.findViewById(R.id.tv_amount_d);
                                                                                                            if (textAmountD != null) {
                                                                                                                TextView textAmountE = rootView.findViewById(R.id.tv_amount_e);
                                                                                                                if (textAmountE != null) {
                                                                                                                    // The arguments must follow the constructor's
                                                                                                                    // parameter order exactly. Many of them share a
                                                                                                                    // type, so swapping two TextView arguments compiles
                                                                                                                    // but binds the wrong views. The root is cast to
                                                                                                                    // ConstraintLayout, and any other root type throws
                                                                                                                    // ClassCastException here, only after all 27
                                                                                                                    // children were found.
                                                                                                                    return new HomeFragmentBinding((ConstraintLayout) rootView, banner, bannerScroll, imageFirst, imageSecond, imageThird, imageFourth, llSecond, llEmpty, llHomeStore, llLook, llMessage, llYesToday, recyclerView, refreshLayout, rvRecent, sllLookAll, tv1, tv2, tvHomeBackAmount, textAmountA, tvHomeCollectionAmount, textAmountB, textAmountC, tvHomeNum, tvHomeSettlementAmount, textAmountD, textAmountE);
                                                                                                                } else {
                                                                                                                    // Example: if every lookup through tv_amount_d
                                                                                                                    // succeeds but tv_amount_e is absent, this branch
                                                                                                                    // stores R.id.tv_amount_e and the exception names
                                                                                                                    // that resource.
                                                                                                                    id = R.id.tv_amount_e;
                                                                                                                }
                                                                                                            } else {
                                                                                                                id = R.id.tv_amount_d;
                                                                                                            }
                                                                                                        } else {
                                                                                                            id = R.id.tvHomeSettlementAmount;
                                                                                                        }
                                                                                                    } else {
                                                                                                        // tvHomeNum is the 24th ID checked, so its absence
                                                                                                        // is reported only once the 23 earlier IDs have all
                                                                                                        // been found.
                                                                                                        id = R.id.tvHomeNum;
                                                                                                    }
                                                                                                } else {
                                                                                                    id = R.id.tv_amount_c;
                                                                                                }
                                                                                            } else {
                                                                                                id = R.id.tv_amount_b;
                                                                                            }
                                                                                        } else {
                                                                                            id = R.id.tvHomeCollectionAmount;
                                                                                        }
                                                                                    } else {
                                                                                        id = R.id.tv_amount_a;
                                                                                    }
                                                                                } else {
                                                                                    id = R.id.tvHomeBackAmount;
                                                                                }
                                                                            } else {
                                                                                id = R.id.tv2;
                                                                            }
                                                                        } else {
                                                                            id = R.id.tv1;
                                                                        }
                                                                    } else {
                                                                        id = R.id.sllLookAll;
                                                                    }
                                                                } else {
                                                                    id = R.id.rvRecent;
                                                                }
                                                            } else {
                                                                id = R.id.refreshLayout;
                                                            }
                                                        } else {
                                                            // Each else branch records only the ID checked at
                                                            // its own level. Inner branches are never reached
                                                            // once an outer lookup fails.
                                                            id = R.id.recyclerView;
                                                        }
                                                    } else {
                                                        id = R.id.llYesToday;
                                                    }
                                                } else {
                                                    id = R.id.llMessage;
                                                }
                                            } else {
                                                id = R.id.llLook;
                                            }
                                        } else {
                                            id = R.id.llHomeStore;
                                        }
                                    } else {
                                        id = R.id.llEmpty;
                                    }
                                } else {
                                    // Example: with banner through image_fourth present and ll2
                                    // missing, id becomes R.id.ll2, and none of the 20 later IDs
                                    // is looked up.
                                    id = R.id.ll2;
                                }
                            } else {
                                id = R.id.image_fourth;
                            }
                        } else {
                            id = R.id.image_third;
                        }
                    } else {
                        id = R.id.image_second;
                    }
                } else {
                    id = R.id.image_first;
                }
            } else {
                id = R.id.bannerScroll;
            }
        } else {
            // The root itself lacks R.id.banner, so nothing else is checked.
            id = R.id.banner;
        }
        // The single exit for every failure path. getResourceName turns the numeric ID into its
        // resource name so the message shows which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
