/*
 * Binds a layout with a LinearLayout root, one ImageView and four TextViews. inflate produces the
 * tree and passes it to bind, which looks up each child by id in a fixed order and builds the
 * binding only when none is missing; the binding then just holds the references.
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

import com.fenleto.jcmsht.R;

import androidx.viewbinding.ViewBinding;

public final class PersonalMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvPersonalAccount;

  @NonNull
  public final TextView tvPersonalDate;

  @NonNull
  public final TextView tvPersonalIdCard;

  @NonNull
  public final TextView tvPersonalName;

  private PersonalMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvPersonalAccount, @NonNull TextView tvPersonalDate,
      @NonNull TextView tvPersonalIdCard, @NonNull TextView tvPersonalName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvPersonalAccount = tvPersonalAccount;
    this.tvPersonalDate = tvPersonalDate;
    this.tvPersonalIdCard = tvPersonalIdCard;
    this.tvPersonalName = tvPersonalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalMessageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The ImageView exposed as ivAvatar is found under the ivPersonalHead id, so field and id
      // names differ; changing the layout id breaks this lookup, while renaming the field does
      // not.
      id = R.id.ivPersonalHead;
      ImageView ivAvatar = (ImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvPersonalAccount;
      TextView tvPersonalAccount = (TextView) rootView.findViewById(id);
      if (tvPersonalAccount == null) {
        break missingId;
      }

      id = R.id.tvPersonalDate;
      TextView tvPersonalDate = (TextView) rootView.findViewById(id);
      if (tvPersonalDate == null) {
        break missingId;
      }

      // The id uses IDCard capitalization while the field uses IdCard; the lookup depends only on
      // the id as declared in the layout.
      id = R.id.tvPersonalIDCard;
      TextView tvPersonalIdCard = (TextView) rootView.findViewById(id);
      if (tvPersonalIdCard == null) {
        break missingId;
      }

      id = R.id.tvPersonalName;
      TextView tvPersonalName = (TextView) rootView.findViewById(id);
      if (tvPersonalName == null) {
        break missingId;
      }

      // Argument order must follow the constructor: image first, then account, date, ID card and
      // name, all of them already checked non-null.
      return new PersonalMessageBinding((LinearLayout) rootView, ivAvatar, tvPersonalAccount,
          tvPersonalDate, tvPersonalIdCard, tvPersonalName);
    }
    // Only the first missing id is reported; getResourceName turns it into a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
