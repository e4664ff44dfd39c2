/*
 * Holds the views of the activity_new_q_rcode_payment layout: two images, three LinearLayout rows,
 * a RecyclerView, five text views and a plain view. The inflate overloads build the view tree and
 * pass it to bind, which looks up twelve ids in a fixed order and either returns a binding with
 * every field set or throws naming the first id not found. Fields are assigned once in the private
 * constructor, so a caller that holds an instance can use every field without null checks. The
 * root of the layout must be a ShapeLinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.fenleto.jcmsht.R;

public final class ActivityNewQrcodePaymentBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView codeImage;

  @NonNull
  public final LinearLayout setMoneyLayout;

  @NonNull
  public final LinearLayout saveCodeLayout;

  @NonNull
  public final LinearLayout scanLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvPaymentMoney;

  @NonNull
  public final TextView tvPaymentStore;

  @NonNull
  public final TextView tvScanRefresh;

  @NonNull
  public final View divider;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityNewQrcodePaymentBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ImageView image, @NonNull ImageView codeImage, @NonNull LinearLayout setMoneyLayout,
      @NonNull LinearLayout saveCodeLayout, @NonNull LinearLayout scanLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvText, @NonNull TextView tvText1,
      @NonNull TextView tvPaymentMoney, @NonNull TextView tvPaymentStore,
      @NonNull TextView tvScanRefresh, @NonNull View divider) {
    this.rootView = rootView;
    this.image = image;
    this.codeImage = codeImage;
    this.setMoneyLayout = setMoneyLayout;
    this.saveCodeLayout = saveCodeLayout;
    this.scanLayout = scanLayout;
    this.recyclerView = recyclerView;
    this.tvText = tvText;
    this.tvText1 = tvText1;
    this.tvPaymentMoney = tvPaymentMoney;
    this.tvPaymentStore = tvPaymentStore;
    this.tvScanRefresh = tvScanRefresh;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewQrcodePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without layout parameters from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewQrcodePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from parent here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_q_rcode_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewQrcodePaymentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are tried top to bottom and the first missing one ends the search. If both ivCode and
      // tvPaymentMoney are absent, the message names only ivCode, and fixing it reveals the next.
      // findViewById also matches the root itself if it carries the id.
      id = R.id.iv;
      // Field names differ from the ids: iv fills image, ivCode fills codeImage, the
      // llPayment…/ll… ids fill the …Layout fields, tv and tv1 fill tvText and tvText1, and
      // viewLine fills divider.
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivCode;
      ImageView codeImage = (ImageView) rootView.findViewById(id);
      if (codeImage == null) {
        break missingId;
      }

      id = R.id.llPaymentSetMoney;
      LinearLayout setMoneyLayout = (LinearLayout) rootView.findViewById(id);
      if (setMoneyLayout == null) {
        break missingId;
      }

      id = R.id.llSaveCode;
      LinearLayout saveCodeLayout = (LinearLayout) rootView.findViewById(id);
      if (saveCodeLayout == null) {
        break missingId;
      }

      id = R.id.llScan;
      LinearLayout scanLayout = (LinearLayout) rootView.findViewById(id);
      if (scanLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tvText1 = (TextView) rootView.findViewById(id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tvPaymentMoney;
      TextView tvPaymentMoney = (TextView) rootView.findViewById(id);
      if (tvPaymentMoney == null) {
        break missingId;
      }

      id = R.id.tvPaymentStore;
      TextView tvPaymentStore = (TextView) rootView.findViewById(id);
      if (tvPaymentStore == null) {
        break missingId;
      }

      id = R.id.tvScanRefresh;
      TextView tvScanRefresh = (TextView) rootView.findViewById(id);
      if (tvScanRefresh == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // No cast, so viewLine may be any view type; every other lookup throws ClassCastException if
      // the found view has a different type.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The root cast runs only after all twelve children are found, so a wrong root type shows up
      // as ClassCastException rather than the missing-view message.
      return new ActivityNewQrcodePaymentBinding((ShapeLinearLayout) rootView, image, codeImage,
          setMoneyLayout, saveCodeLayout, scanLayout, recyclerView, tvText, tvText1, tvPaymentMoney,
          tvPaymentStore, tvScanRefresh, divider);
    }
    // Resolves the id kept in id to its full name, e.g. "<package>:id/llScan" when llScan was the
    // first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
