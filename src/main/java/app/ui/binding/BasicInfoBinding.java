/*
 * Holds direct references to the thirteen text views of the activity_basi_information layout and
 * to its LinearLayout root, so callers can set text without repeated lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up every view by ID, stops at the
 * first one that is absent and throws, and otherwise hands all the references to the private
 * constructor. A binding therefore only exists fully populated, and because every public field is
 * final, it keeps pointing at the same views for its whole lifetime.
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

public final class BasicInfoBinding implements ViewBinding {
  /**
   * Private, so outside code reaches the root only through getRoot, which returns the narrower
   * LinearLayout type instead of plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressDetail;

  @NonNull
  public final TextView businessCode;

  @NonNull
  public final TextView businessName;

  @NonNull
  public final TextView businessType;

  @NonNull
  public final TextView jylm;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text8;

  private BasicInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull TextView addressDetail, @NonNull TextView businessCode,
      @NonNull TextView businessName, @NonNull TextView businessType, @NonNull TextView jylm,
      @NonNull TextView phone, @NonNull TextView storeName, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
      @NonNull TextView text8) {
    this.rootView = rootView;
    this.address = address;
    this.addressDetail = addressDetail;
    this.businessCode = businessCode;
    this.businessName = businessName;
    this.businessType = businessType;
    this.jylm = jylm;
    this.phone = phone;
    this.storeName = storeName;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text8 = text8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attachment, so the root's layout parameters are not resolved
    // against any parent and the view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than parent, which is what bind needs; a non-null parent still supplies the layout
    // parameters for that root.
    View root = inflater.inflate(R.layout.activity_basi_information, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so on any break the variable holds the ID of the
    // first view that was not found. The lookups run in this fixed order, so if both tv3 and tv8
    // are absent, the break happens at tv3 and only tv3 is reported.
    missingId: {
      id = R.id.tv1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView text8 = rootView.findViewById(id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.tvBasicInfoAddress;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.tvBasicInfoAddressDetail;
      TextView addressDetail = rootView.findViewById(id);
      if (addressDetail == null) {
        break missingId;
      }

      id = R.id.tvBasicInfoBusinessCode;
      TextView businessCode = rootView.findViewById(id);
      if (businessCode == null) {
        break missingId;
      }

      id = R.id.tvBasicInfoBusinessName;
      TextView businessName = rootView.findViewById(id);
      if (businessName == null) {
        break missingId;
      }

      id = R.id.tvBasicInfoBusinessType;
      TextView businessType = rootView.findViewById(id);
      if (businessType == null) {
        break missingId;
      }

      id = R.id.tvBasicInfoJYLM;
      TextView jylm = rootView.findViewById(id);
      if (jylm == null) {
        break missingId;
      }

      id = R.id.tvBasicInfoPhone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.tvBasicInfoStoreName;
      TextView storeName = rootView.findViewById(id);
      if (storeName == null) {
        break missingId;
      }

      // Requires the passed root to be a LinearLayout; any other view type throws
      // ClassCastException here, even after every child was found.
      return new BasicInfoBinding((LinearLayout) rootView, address, addressDetail, businessCode,
          businessName, businessType, jylm, phone, storeName, text1, text2, text3, text4, text8);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full
    // package:type/entry name, so the message ends in id/tvBasicInfoPhone when that view is the
    // one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
