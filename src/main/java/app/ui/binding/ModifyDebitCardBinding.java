/*
 * Holds typed references to the twelve child views of the debit-card modification layout. Among
 * them are an EditText for the card number, a RoundImageView and a ShapeConstraintLayout card
 * container. inflate creates activity_modify_debit_card and calls bind, which finds each view in a
 * fixed order and stops at the first missing one. It then throws a NullPointerException with that
 * id's resource name. All view fields are final and set once in the private constructor, which
 * only bind calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.fenleto.jcmsht.R;
import com.libray.basetools.view.imageview.RoundImageView;

public final class ModifyDebitCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view under etBankAddress may be any TextView subclass, an EditText
   * included.
   */
  @NonNull
  public final TextView bankAddressText;

  /**
   * Typed as EditText, so the view under etBankNumber must be an EditText or a subclass of it;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText bankNumberInput;

  @NonNull
  public final TextView branchText;

  @NonNull
  public final ImageView failIcon;

  /**
   * RoundImageView comes from the com.libray.basetools package, so the layout must declare that
   * class under ivIdBack for the typed lookup to succeed.
   */
  @NonNull
  public final RoundImageView idBackImage;

  @NonNull
  public final LinearLayout bankAddressLayout;

  @NonNull
  public final LinearLayout bankNameLayout;

  /**
   * Typed as the shape library's ConstraintLayout variant; a plain ConstraintLayout under llCard
   * would fail the assignment in bind.
   */
  @NonNull
  public final ShapeConstraintLayout cardLayout;

  @NonNull
  public final ShapeTextView modifyCardButton;

  @NonNull
  public final TextView failText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView identityNameText;

  private ModifyDebitCardBinding(@NonNull LinearLayout rootView, @NonNull TextView bankAddressText,
      @NonNull EditText bankNumberInput, @NonNull TextView branchText, @NonNull ImageView failIcon,
      @NonNull RoundImageView idBackImage, @NonNull LinearLayout bankAddressLayout,
      @NonNull LinearLayout bankNameLayout, @NonNull ShapeConstraintLayout cardLayout,
      @NonNull ShapeTextView modifyCardButton, @NonNull TextView failText,
      @NonNull TextView hintText, @NonNull TextView identityNameText) {
    this.rootView = rootView;
    this.bankAddressText = bankAddressText;
    this.bankNumberInput = bankNumberInput;
    this.branchText = branchText;
    this.failIcon = failIcon;
    this.idBackImage = idBackImage;
    this.bankAddressLayout = bankAddressLayout;
    this.bankNameLayout = bankNameLayout;
    this.cardLayout = cardLayout;
    this.modifyCardButton = modifyCardButton;
    this.failText = failText;
    this.hintText = hintText;
    this.identityNameText = identityNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyDebitCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root and its views get no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyDebitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true, so that the inflated root, not the parent,
    // reaches bind; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_modify_debit_card, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyDebitCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run from etBankAddress to tvIdentityName. If every view is present except
      // ivIdBack, bind stops at that fifth lookup and names ivIdBack, leaving the seven later
      // views unchecked.
      id = R.id.etBankAddress;
      TextView bankAddressText = rootView.findViewById(id);
      if (bankAddressText == null) {
        break missingId;
      }

      id = R.id.etBankNumber;
      EditText bankNumberInput = rootView.findViewById(id);
      if (bankNumberInput == null) {
        break missingId;
      }

      id = R.id.etBranch;
      TextView branchText = rootView.findViewById(id);
      if (branchText == null) {
        break missingId;
      }

      id = R.id.ivFail;
      ImageView failIcon = rootView.findViewById(id);
      if (failIcon == null) {
        break missingId;
      }

      id = R.id.ivIdBack;
      RoundImageView idBackImage = rootView.findViewById(id);
      if (idBackImage == null) {
        break missingId;
      }

      id = R.id.llBankAddress;
      LinearLayout bankAddressLayout = rootView.findViewById(id);
      if (bankAddressLayout == null) {
        break missingId;
      }

      id = R.id.llBankName;
      LinearLayout bankNameLayout = rootView.findViewById(id);
      if (bankNameLayout == null) {
        break missingId;
      }

      id = R.id.llCard;
      ShapeConstraintLayout cardLayout = rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.stvModifyCard;
      ShapeTextView modifyCardButton = rootView.findViewById(id);
      if (modifyCardButton == null) {
        break missingId;
      }

      id = R.id.tvFail;
      TextView failText = rootView.findViewById(id);
      if (failText == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tvIdentityName;
      TextView identityNameText = rootView.findViewById(id);
      if (identityNameText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share the type TextView,
      // so swapping two of them would still compile but would bind the wrong views. The cast also
      // requires a LinearLayout root.
      return new ModifyDebitCardBinding((LinearLayout) rootView, bankAddressText, bankNumberInput,
          branchText, failIcon, idBackImage, bankAddressLayout, bankNameLayout, cardLayout,
          modifyCardButton, failText, hintText, identityNameText);
    }
    // Built from id as it stood at the break, which is always the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
