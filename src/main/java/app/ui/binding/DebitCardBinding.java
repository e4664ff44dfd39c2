/*
 * Binds the debit card screen: a back image and title text, a constraint layout, a relative
 * layout, a shape text view, three text views, and the view with ID empty, which is bound through
 * its own nested binding. inflate creates the tree and passes its root to bind, which walks nine
 * lookups in a fixed order, each nested inside the previous success. The first lookup that returns
 * null ends the chain and an exception names that ID; otherwise a fully populated instance is
 * returned. All view fields are final and set once by the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.fenleto.jcmsht.R;

/**
 * 储蓄卡
 *
 */
public final class DebitCardBinding implements ViewBinding {
    /**
     * A ConstraintLayout, so bind casts rootView to that type; a different top element causes a
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout bankLayout;
    /**
     * Built from the view with ID empty through EmptyLayoutBinding.bind, which runs before the
     * lookups that follow it in bind.
     */
    @NonNull
    public final EmptyLayoutBinding emptyView;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ShapeTextView modifyCardButton;
    @NonNull
    public final TextView debitNameText;
    @NonNull
    public final TextView debitNumText;
    @NonNull
    public final TextView debitStoreText;

    private DebitCardBinding(@NonNull ConstraintLayout root, @NonNull ImageView backButton,
                             @NonNull TextView titleText, @NonNull ConstraintLayout bankLayout, @NonNull EmptyLayoutBinding emptyView,
                             @NonNull RelativeLayout contentLayout, @NonNull ShapeTextView modifyCardButton,
                             @NonNull TextView debitNameText, @NonNull TextView debitNumText, @NonNull TextView debitStoreText) {
        this.root = root;
        this.backButton = backButton;
        this.titleText = titleText;
        this.bankLayout = bankLayout;
        this.emptyView = emptyView;
        this.contentLayout = contentLayout;
        this.modifyCardButton = modifyCardButton;
        this.debitNameText = debitNameText;
        this.debitNumText = debitNumText;
        this.debitStoreText = debitStoreText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DebitCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DebitCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and calling addView afterwards keeps the inflated root as
        // the value handed to bind, whatever attachToParent is.
        View root = inflater.inflate(R.layout.activity_debit_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DebitCardBinding bind(@NonNull View rootView) {
        int id;
        // A labeled block: any null lookup falls through the nested ifs to the break, and the only
        // way out without the break is the return on full success. The label shares the name
        // missingId with the String below, which Java allows because labels live in their own
        // namespace.
        missingId:
        {
            id = R.id.ab_back;
            ImageView backButton = rootView.findViewById(R.id.ab_back);
            if (backButton != null) {
                id = R.id.ab_title;
                TextView titleText = rootView.findViewById(R.id.ab_title);
                if (titleText != null) {
                    id = R.id.clBank;
                    ConstraintLayout bankLayout = rootView.findViewById(R.id.clBank);
                    if (bankLayout != null) {
                        id = R.id.empty;
                        // Kept as a plain View because it is only used as the root for the nested
                        // binding.
                        View empty = rootView.findViewById(R.id.empty);
                        if (empty != null) {
                            EmptyLayoutBinding emptyView = EmptyLayoutBinding.bind(empty);
                            id = R.id.rl;
                            RelativeLayout contentLayout = rootView.findViewById(R.id.rl);
                            if (contentLayout != null) {
                                id = R.id.stvModifyCard;
                                ShapeTextView modifyCardButton = rootView.findViewById(R.id.stvModifyCard);
                                if (modifyCardButton != null) {
                                    id = R.id.tvDebitName;
                                    TextView debitNameText = rootView.findViewById(R.id.tvDebitName);
                                    if (debitNameText != null) {
                                        id = R.id.tvDebitNum;
                                        TextView debitNumText = rootView.findViewById(R.id.tvDebitNum);
                                        if (debitNumText != null) {
                                            id = R.id.tvDebitStore;
                                            TextView debitStoreText = rootView.findViewById(R.id.tvDebitStore);
                                            if (debitStoreText != null) {
                                                return new DebitCardBinding((ConstraintLayout) rootView, backButton, titleText,
                                                        bankLayout, emptyView, contentLayout, modifyCardButton, debitNameText,
                                                        debitNumText, debitStoreText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, if every view through stvModifyCard is found but tvDebitName is not, id
        // holds R.id.tvDebitName and getResourceName turns it into a readable name of the form
        // package:id/tvDebitName for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
