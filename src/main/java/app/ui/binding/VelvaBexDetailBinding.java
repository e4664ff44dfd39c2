/*
 * Binds a detail layout made of six text views for amount, bank, fee, money, status and time, each
 * held as a final public field next to the LinearLayout root. bind looks them up in that order,
 * each nested inside the last success, and builds the instance only if all six are found.
 * Otherwise it throws once, naming the first missing ID, and leaves later views unchecked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenleto.jcmsht.R;

/**
 * 回单查询详情
 *
 */
public final class VelvaBexDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView bankText;
    @NonNull
    public final TextView feeText;
    @NonNull
    public final TextView moneyText;
    /**
     * Filled from the view with ID tvReceiptStatue, so a search for the field name will not find
     * that ID.
     */
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView timeText;

    /**
     * All six parameters are TextView, so their order must match the lookup order in bind; a swap
     * would still compile and silently cross the fields.
     */
    private VelvaBexDetailBinding(@NonNull LinearLayout root, @NonNull TextView amountText,
                                      @NonNull TextView bankText, @NonNull TextView feeText, @NonNull TextView moneyText,
                                      @NonNull TextView statusText, @NonNull TextView timeText) {
        this.root = root;
        this.amountText = amountText;
        this.bankText = bankText;
        this.feeText = feeText;
        this.moneyText = moneyText;
        this.statusText = statusText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static VelvaBexDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VelvaBexDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent, if any, supplies layout params only; attaching is left to addView below so
        // bind sees the new root.
        View root = inflater.inflate(R.layout.activity_receipt_query_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VelvaBexDetailBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every nested failure one exit: the break lands on the shared
        // error path.
        missingId:
        {
            id = R.id.tvReceiptAmount;
            TextView amountText = rootView.findViewById(R.id.tvReceiptAmount);
            if (amountText != null) {
                id = R.id.tvReceiptBank;
                TextView bankText = rootView.findViewById(R.id.tvReceiptBank);
                if (bankText != null) {
                    id = R.id.tvReceiptFee;
                    TextView feeText = rootView.findViewById(R.id.tvReceiptFee);
                    if (feeText != null) {
                        id = R.id.tvReceiptMoney;
                        TextView moneyText = rootView.findViewById(R.id.tvReceiptMoney);
                        if (moneyText != null) {
                            id = R.id.tvReceiptStatue;
                            TextView statusText = rootView.findViewById(R.id.tvReceiptStatue);
                            if (statusText != null) {
                                id = R.id.tvReceiptTime;
                                TextView timeText = rootView.findViewById(R.id.tvReceiptTime);
                                if (timeText != null) {
                                    return new VelvaBexDetailBinding((LinearLayout) rootView, amountText,
                                            bankText, feeText, moneyText, statusText, timeText);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, if tvReceiptFee is absent, id holds R.id.tvReceiptFee, tvReceiptMoney and
        // later IDs are never looked up, and the message ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
