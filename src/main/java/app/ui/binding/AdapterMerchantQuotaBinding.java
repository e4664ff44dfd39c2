/*
 * Holds the views of one adapter_merchant_quota row: an image, three text views and a divider
 * under a LinearLayout root. The inflate overloads produce the row and pass it to bind, which
 * looks up five ids in order and either returns a binding with every field set or throws naming
 * the first id not found.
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

public final class AdapterMerchantQuotaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView quota;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView day;

  @NonNull
  public final View divider;

  private AdapterMerchantQuotaBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView quota, @NonNull TextView bankName, @NonNull TextView day,
      @NonNull View divider) {
    this.rootView = rootView;
    this.icon = icon;
    this.quota = quota;
    this.bankName = bankName;
    this.day = day;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMerchantQuotaBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row root gets no layout parameters from the XML. For a list row, the
    // three-argument form with the list as parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMerchantQuotaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent must be false when the caller's container adds the row itself; true needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.adapter_merchant_quota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMerchantQuotaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Fields map to ids: ivItemQuota to icon, tvItemQuota to quota, tvItemQuotaBankName to
      // bankName, tvItemQuotaDay to day, and view to divider.
      id = R.id.ivItemQuota;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvItemQuota;
      TextView quota = (TextView) rootView.findViewById(id);
      if (quota == null) {
        break missingId;
      }

      id = R.id.tvItemQuotaBankName;
      TextView bankName = (TextView) rootView.findViewById(id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.tvItemQuotaDay;
      TextView day = (TextView) rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.view;
      // Uncast, so the id view may be any view type.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      return new AdapterMerchantQuotaBinding((LinearLayout) rootView, icon, quota, bankName, day,
          divider);
    }
    // The first id not found, e.g. tvItemQuotaDay, becomes "<package>:id/tvItemQuotaDay" in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
