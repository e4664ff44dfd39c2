/*
 * Wraps the main screen layout: inflate builds the view tree from activity_main, optionally adds
 * it to a parent, then hands the root to bind. bind looks up two content layouts, four tabs (an
 * image, a container and a text each) and the tab content frame by id. It returns an immutable
 * holder whose public final fields point straight at those views. If any id is missing, bind
 * throws NullPointerException naming the first one it could not find. The root must itself be a
 * DrawerLayout, and it is exposed both through getRoot and the drawerLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.fenleto.jcmsht.R;

/**
 * Every field is set once in the private constructor, so instances come only from bind or the
 * inflate overloads that call it.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Holds the same object as drawerLayout, since both come from the one root view passed to
     * bind; getRoot returns this one.
     */
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final LinearLayout mainCardLayout;

    @NonNull
    public final LinearLayout mainHomeLayout;

    @NonNull
    public final ImageView tab1Image;

    /**
     * Tabs 1 and 2 use RelativeLayout containers while tabs 3 and 4 use LinearLayout. If the
     * layout changes a container's class, the matching field type must change too, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout tab1Layout;

    @NonNull
    public final TextView tab1Text;

    @NonNull
    public final ImageView tab2Image;

    @NonNull
    public final RelativeLayout tab2Layout;

    @NonNull
    public final TextView tab2Text;

    @NonNull
    public final ImageView tab3Image;

    @NonNull
    public final LinearLayout tab3Layout;

    @NonNull
    public final TextView tab3Text;

    @NonNull
    public final ImageView tab4Image;

    @NonNull
    public final LinearLayout tab4Layout;

    @NonNull
    public final TextView tab4Text;

    @NonNull
    public final FrameLayout tabContent;

    /**
     * Private, so the only caller is bind, which has already checked every argument for null.
     */
    private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
            @NonNull LinearLayout mainCardLayout, @NonNull LinearLayout mainHomeLayout,
            @NonNull ImageView tab1Image, @NonNull RelativeLayout tab1Layout,
            @NonNull TextView tab1Text, @NonNull ImageView tab2Image,
            @NonNull RelativeLayout tab2Layout, @NonNull TextView tab2Text,
            @NonNull ImageView tab3Image, @NonNull LinearLayout tab3Layout,
            @NonNull TextView tab3Text, @NonNull ImageView tab4Image,
            @NonNull LinearLayout tab4Layout, @NonNull TextView tab4Text,
            @NonNull FrameLayout tabContent) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.mainCardLayout = mainCardLayout;
        this.mainHomeLayout = mainHomeLayout;
        this.tab1Image = tab1Image;
        this.tab1Layout = tab1Layout;
        this.tab1Text = tab1Text;
        this.tab2Image = tab2Image;
        this.tab2Layout = tab2Layout;
        this.tab2Text = tab2Text;
        this.tab3Image = tab3Image;
        this.tab3Layout = tab3Layout;
        this.tab3Text = tab3Text;
        this.tab4Image = tab4Image;
        this.tab4Layout = tab4Layout;
        this.tab4Text = tab4Text;
        this.tabContent = tabContent;
    }

    /**
     * Returns the root of the inflated tree, which is the same object held in drawerLayout.
     */
    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the inflater has nothing to derive the root's layout params from, and
     * nothing is attached.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build layout params
        // suited to that parent without adding the view; attaching is done explicitly below.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // When attachToParent is true, parent must be non-null because it is dereferenced here.
        // The view is added before bind runs, so if bind throws, the root is already inside
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view in the fixed order below and stops at the first one that is
     * missing.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // id holds the view whose lookup failed when the block is left early.
        int id;
        // Each step stores its id in id before searching, so a break leaves id naming the view
        // that failed. For example, if llMainCard is found but llMainHome is not, id holds
        // R.id.llMainHome when control reaches the throw below.
        missingId: {
            // The root is cast before any lookup, so a root that is not a DrawerLayout fails with
            // ClassCastException rather than the missing-view exception.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.llMainCard;
            // findViewById searches the root and its descendants. A view of a different class
            // under this id fails at the assignment with ClassCastException.
            LinearLayout mainCardLayout = rootView.findViewById(R.id.llMainCard);
            if (mainCardLayout == null) {
                break missingId;
            }

            id = R.id.llMainHome;
            LinearLayout mainHomeLayout = rootView.findViewById(R.id.llMainHome);
            if (mainHomeLayout == null) {
                break missingId;
            }

            id = R.id.tab1Img;
            ImageView tab1Image = rootView.findViewById(R.id.tab1Img);
            if (tab1Image == null) {
                break missingId;
            }

            id = R.id.tab1Layout;
            RelativeLayout tab1Layout = rootView.findViewById(R.id.tab1Layout);
            if (tab1Layout == null) {
                break missingId;
            }

            id = R.id.tab1Tv;
            TextView tab1Text = rootView.findViewById(R.id.tab1Tv);
            if (tab1Text == null) {
                break missingId;
            }

            id = R.id.tab2Img;
            ImageView tab2Image = rootView.findViewById(R.id.tab2Img);
            if (tab2Image == null) {
                break missingId;
            }

            id = R.id.tab2Layout;
            RelativeLayout tab2Layout = rootView.findViewById(R.id.tab2Layout);
            if (tab2Layout == null) {
                break missingId;
            }

            id = R.id.tab2Tv;
            TextView tab2Text = rootView.findViewById(R.id.tab2Tv);
            if (tab2Text == null) {
                break missingId;
            }

            id = R.id.tab3Img;
            ImageView tab3Image = rootView.findViewById(R.id.tab3Img);
            if (tab3Image == null) {
                break missingId;
            }

            id = R.id.tab3Layout;
            LinearLayout tab3Layout = rootView.findViewById(R.id.tab3Layout);
            if (tab3Layout == null) {
                break missingId;
            }

            id = R.id.tab3Tv;
            TextView tab3Text = rootView.findViewById(R.id.tab3Tv);
            if (tab3Text == null) {
                break missingId;
            }

            id = R.id.tab4Img;
            ImageView tab4Image = rootView.findViewById(R.id.tab4Img);
            if (tab4Image == null) {
                break missingId;
            }

            id = R.id.tab4Layout;
            LinearLayout tab4Layout = rootView.findViewById(R.id.tab4Layout);
            if (tab4Layout == null) {
                break missingId;
            }

            id = R.id.tab4Tv;
            TextView tab4Text = rootView.findViewById(R.id.tab4Tv);
            if (tab4Text == null) {
                break missingId;
            }

            // The tab content frame is checked last; only once it too is found does control reach
            // the constructor call.
            id = R.id.tab_content;
            FrameLayout tabContent = rootView.findViewById(R.id.tab_content);
            if (tabContent == null) {
                break missingId;
            }

            // rootView is cast again here and is the same object as drawerLayout, so the root
            // field and the drawerLayout field refer to one view.
            return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, mainCardLayout,
                    mainHomeLayout, tab1Image, tab1Layout, tab1Text, tab2Image, tab2Layout,
                    tab2Text, tab3Image, tab3Layout, tab3Text, tab4Image, tab4Layout, tab4Text,
                    tabContent);
        }
        // Reached only through a break. getResourceName turns the numeric id into a name of the
        // form package:id/entry, so the message ends in, for example, id/tab_content. If the id
        // cannot be resolved, getResourceName throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning null, means callers never receive a binding with an
        // unset field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
