/*
 * Binds the activity_set_amount layout, whose root is a ConstraintLayout, to 26 typed child
 * fields: image views, text views, an EditText, layouts, a plain View and twelve ShapeTextViews,
 * ten of them named after the digits. inflate inflates the layout, attaches it only on request and
 * passes the root to bind. bind looks the children up one by one, in the alphabetical order of
 * their ids, and returns a binding only when every lookup succeeds. The first absent id ends the
 * labeled block and is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.fenleto.jcmsht.R;

public final class SetAmountBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView abBack;

  @NonNull
  public final ImageView abRight;

  @NonNull
  public final TextView abTitle;

  /**
   * A ShapeLinearLayout container rather than a ShapeTextView, unlike the digit-named fields.
   */
  @NonNull
  public final ShapeLinearLayout delete;

  @NonNull
  public final ShapeTextView dian;

  @NonNull
  public final ShapeTextView eight;

  /**
   * The only editable field in this binding; typed as EditText so callers get its editing methods
   * without a cast.
   */
  @NonNull
  public final EditText etSetMoney;

  @NonNull
  public final ShapeTextView five;

  @NonNull
  public final ShapeTextView four;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivLook;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final ShapeTextView nine;

  /**
   * One of ten ShapeTextView fields named zero to nine; each is looked up under its own id in
   * bind.
   */
  @NonNull
  public final ShapeTextView one;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final ShapeTextView seven;

  @NonNull
  public final ShapeTextView six;

  @NonNull
  public final ShapeTextView stvSure;

  @NonNull
  public final ShapeTextView three;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvAmountData;

  @NonNull
  public final TextView tvAmountMoney;

  @NonNull
  public final ShapeTextView two;

  /**
   * Typed as plain View, so the layout may use any view class for this id; callers needing a
   * subclass must cast it themselves.
   */
  @NonNull
  public final View viewSetAmount;

  @NonNull
  public final ShapeTextView zero;

  /**
   * Private, so instances come only from bind, after every view has been found. The parameters
   * follow the field order, which is also the lookup order in bind.
   */
  private SetAmountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView abBack,
      @NonNull ImageView abRight, @NonNull TextView abTitle, @NonNull ShapeLinearLayout delete,
      @NonNull ShapeTextView dian, @NonNull ShapeTextView eight, @NonNull EditText etSetMoney,
      @NonNull ShapeTextView five, @NonNull ShapeTextView four, @NonNull ImageView ivClear,
      @NonNull ImageView ivLook, @NonNull LinearLayout llData, @NonNull LinearLayout llMoney,
      @NonNull ShapeTextView nine, @NonNull ShapeTextView one, @NonNull RelativeLayout rlLayout,
      @NonNull ShapeTextView seven, @NonNull ShapeTextView six, @NonNull ShapeTextView stvSure,
      @NonNull ShapeTextView three, @NonNull TextView tv, @NonNull TextView tvAmountData,
      @NonNull TextView tvAmountMoney, @NonNull ShapeTextView two, @NonNull View viewSetAmount,
      @NonNull ShapeTextView zero) {
    this.rootView = rootView;
    this.abBack = abBack;
    this.abRight = abRight;
    this.abTitle = abTitle;
    this.delete = delete;
    this.dian = dian;
    this.eight = eight;
    this.etSetMoney = etSetMoney;
    this.five = five;
    this.four = four;
    this.ivClear = ivClear;
    this.ivLook = ivLook;
    this.llData = llData;
    this.llMoney = llMoney;
    this.nine = nine;
    this.one = one;
    this.rlLayout = rlLayout;
    this.seven = seven;
    this.six = six;
    this.stvSure = stvSure;
    this.three = three;
    this.tv = tv;
    this.tvAmountData = tvAmountData;
    this.tvAmountMoney = tvAmountMoney;
    this.two = two;
    this.viewSetAmount = viewSetAmount;
    this.zero = zero;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView attaches the root afterward and needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetAmountBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ab_back;
      // The first null ends the block, so later views are never searched once an earlier one is
      // missing; for example, with no ab_back, abRight is never looked up.
      ImageView abBack = rootView.findViewById(id);
      if (abBack == null) {
        break missingId;
      }

      id = R.id.ab_right;
      ImageView abRight = rootView.findViewById(id);
      if (abRight == null) {
        break missingId;
      }

      id = R.id.ab_title;
      TextView abTitle = rootView.findViewById(id);
      if (abTitle == null) {
        break missingId;
      }

      id = R.id.delete;
      ShapeLinearLayout delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.dian;
      ShapeTextView dian = rootView.findViewById(id);
      if (dian == null) {
        break missingId;
      }

      id = R.id.eight;
      ShapeTextView eight = rootView.findViewById(id);
      if (eight == null) {
        break missingId;
      }

      id = R.id.etSetMoney;
      // findViewById's generic result is cast to EditText at this assignment, so a view of another
      // class under this id throws ClassCastException before the null check is reached.
      EditText etSetMoney = rootView.findViewById(id);
      if (etSetMoney == null) {
        break missingId;
      }

      id = R.id.five;
      ShapeTextView five = rootView.findViewById(id);
      if (five == null) {
        break missingId;
      }

      id = R.id.four;
      ShapeTextView four = rootView.findViewById(id);
      if (four == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivLook;
      ImageView ivLook = rootView.findViewById(id);
      if (ivLook == null) {
        break missingId;
      }

      id = R.id.llData;
      LinearLayout llData = rootView.findViewById(id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.llMoney;
      LinearLayout llMoney = rootView.findViewById(id);
      if (llMoney == null) {
        break missingId;
      }

      id = R.id.nine;
      ShapeTextView nine = rootView.findViewById(id);
      if (nine == null) {
        break missingId;
      }

      id = R.id.one;
      ShapeTextView one = rootView.findViewById(id);
      if (one == null) {
        break missingId;
      }

      id = R.id.rlLayout;
      RelativeLayout rlLayout = rootView.findViewById(id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.seven;
      ShapeTextView seven = rootView.findViewById(id);
      if (seven == null) {
        break missingId;
      }

      id = R.id.six;
      ShapeTextView six = rootView.findViewById(id);
      if (six == null) {
        break missingId;
      }

      id = R.id.stvSure;
      ShapeTextView stvSure = rootView.findViewById(id);
      if (stvSure == null) {
        break missingId;
      }

      id = R.id.three;
      ShapeTextView three = rootView.findViewById(id);
      if (three == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvAmountData;
      TextView tvAmountData = rootView.findViewById(id);
      if (tvAmountData == null) {
        break missingId;
      }

      id = R.id.tvAmountMoney;
      TextView tvAmountMoney = rootView.findViewById(id);
      if (tvAmountMoney == null) {
        break missingId;
      }

      id = R.id.two;
      ShapeTextView two = rootView.findViewById(id);
      if (two == null) {
        break missingId;
      }

      id = R.id.viewSetAmount;
      // Declared as View, so no narrowing cast happens and any view class with this id is
      // accepted.
      View viewSetAmount = rootView.findViewById(id);
      if (viewSetAmount == null) {
        break missingId;
      }

      id = R.id.zero;
      ShapeTextView zero = rootView.findViewById(id);
      if (zero == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout; every child passed
      // here is non-null because each was checked above.
      return new SetAmountBinding((ConstraintLayout) rootView, abBack, abRight, abTitle, delete,
          dian, eight, etSetMoney, five, four, ivClear, ivLook, llData, llMoney, nine, one, rlLayout,
          seven, six, stvSure, three, tv, tvAmountData, tvAmountMoney, two, viewSetAmount, zero);
    }
    // Reached only through a break, with id still set to the failed lookup; for example, a missing
    // stvSure gives a message ending in id/stvSure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
