/*
 * Inflates the login screen and gives typed access to 31 views: the root plus buttons, edit texts,
 * image views, linear layouts, shape views, text views, a checkbox, a scroll view and a content
 * layout. Both inflate overloads funnel into bind, which resolves 30 children by id one after
 * another. Only if every one is found does it pass them all to the private constructor. The first
 * absent id stops the lookups and becomes the name in a NullPointerException, so a built binding
 * never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeView;
import com.fenleto.jcmsht.R;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Found by R.id.cl as a child of the root; it is a separate view, not the root itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Filled from an id in com.hjq.shape.R rather than the app's own R class, so the layout must use
   * that library id for this view.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView loginClearImage;

  @NonNull
  public final ImageView loginEyeImage;

  @NonNull
  public final LinearLayout loginLayout;

  /**
   * This input and loginPhoneInput make up the login inputs. The register side has three inputs,
   * registerCodeInput included, so the two groups do not mirror each other.
   */
  @NonNull
  public final ShapeEditText loginPasswordInput;

  @NonNull
  public final ShapeEditText loginPhoneInput;

  @NonNull
  public final ShapeView loginTabView;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final ShapeButton loginButton;

  @NonNull
  public final ImageView registerClearImage;

  @NonNull
  public final ImageView registerEyeImage;

  @NonNull
  public final LinearLayout registerLayout;

  @NonNull
  public final ShapeEditText registerPasswordInput;

  @NonNull
  public final ShapeEditText registerPhoneInput;

  @NonNull
  public final ShapeView registerTabView;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final ShapeButton registerButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ShapeButton phoneCodeButton;

  /**
   * Typed as a TextView even though its id, ivHello, starts like the image ids. bind casts to
   * TextView, so the view under that id must be one.
   */
  @NonNull
  public final TextView helloText;

  @NonNull
  public final LinearLayout loginTitleLayout;

  @NonNull
  public final LinearLayout registerTitleLayout;

  /**
   * Required like every other child: a layout without R.id.nsv makes bind throw before any binding
   * exists.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShapeEditText registerCodeInput;

  @NonNull
  public final TextView forgetPasswordText;

  @NonNull
  public final TextView loginOptionText;

  @NonNull
  public final TextView loginSmsText;

  @NonNull
  public final TextView welcomeText;

  /**
   * Takes views in field order, which differs from the lookup order in bind. Many parameters share
   * a type, so a swapped argument in the call from bind would still compile and silently pair the
   * wrong view with a field.
   */
  private LoginBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView backgroundImage,
      @NonNull ImageView iconImage, @NonNull ImageView loginClearImage,
      @NonNull ImageView loginEyeImage, @NonNull LinearLayout loginLayout,
      @NonNull ShapeEditText loginPasswordInput, @NonNull ShapeEditText loginPhoneInput,
      @NonNull ShapeView loginTabView, @NonNull TextView loginText, @NonNull ShapeButton loginButton,
      @NonNull ImageView registerClearImage, @NonNull ImageView registerEyeImage,
      @NonNull LinearLayout registerLayout, @NonNull ShapeEditText registerPasswordInput,
      @NonNull ShapeEditText registerPhoneInput, @NonNull ShapeView registerTabView,
      @NonNull TextView registerText, @NonNull ShapeButton registerButton,
      @NonNull CheckBox checkBox, @NonNull ShapeButton phoneCodeButton,
      @NonNull TextView helloText, @NonNull LinearLayout loginTitleLayout,
      @NonNull LinearLayout registerTitleLayout, @NonNull NestedScrollView scrollView,
      @NonNull ShapeEditText registerCodeInput, @NonNull TextView forgetPasswordText,
      @NonNull TextView loginOptionText, @NonNull TextView loginSmsText,
      @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.backgroundImage = backgroundImage;
    this.iconImage = iconImage;
    this.loginClearImage = loginClearImage;
    this.loginEyeImage = loginEyeImage;
    this.loginLayout = loginLayout;
    this.loginPasswordInput = loginPasswordInput;
    this.loginPhoneInput = loginPhoneInput;
    this.loginTabView = loginTabView;
    this.loginText = loginText;
    this.loginButton = loginButton;
    this.registerClearImage = registerClearImage;
    this.registerEyeImage = registerEyeImage;
    this.registerLayout = registerLayout;
    this.registerPasswordInput = registerPasswordInput;
    this.registerPhoneInput = registerPhoneInput;
    this.registerTabView = registerTabView;
    this.registerText = registerText;
    this.registerButton = registerButton;
    this.checkBox = checkBox;
    this.phoneCodeButton = phoneCodeButton;
    this.helloText = helloText;
    this.loginTitleLayout = loginTitleLayout;
    this.registerTitleLayout = registerTitleLayout;
    this.scrollView = scrollView;
    this.registerCodeInput = registerCodeInput;
    this.forgetPasswordText = forgetPasswordText;
    this.loginOptionText = loginOptionText;
    this.loginSmsText = loginSmsText;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no parent layout params are applied and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent. bind relies
    // on that when it casts the root to ShapeConstraintLayout.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    // Lookups run in a fixed order that only matters when several children are missing. For
    // example, with both setLoginPwd and tvWelcome absent, setLoginPwd is checked first and is the
    // only one reported.
    missingId: {
      id = R.id.btnLogin;
      ShapeButton loginButton = (ShapeButton) rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      ShapeButton registerButton = (ShapeButton) rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      // A literal int id is used instead of an R field. It is searched and reported exactly like
      // the others, with getResourceName below resolving its name from the resources.
      id = 2131230857;
      CheckBox checkBox = (CheckBox) rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.getPhoneCodeBtn;
      ShapeButton phoneCodeButton = (ShapeButton) rootView.findViewById(id);
      if (phoneCodeButton == null) {
        break missingId;
      }

      // Comes from the library's R class. A missing view here is still reported through the same
      // getResourceName path.
      id = com.hjq.shape.R.id.icon;
      ImageView iconImage = (ImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView backgroundImage = (ImageView) rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.ivHello;
      // Cast to TextView, so a view of another class under this id throws ClassCastException
      // instead of reaching the missing-id error.
      TextView helloText = (TextView) rootView.findViewById(id);
      if (helloText == null) {
        break missingId;
      }

      id = R.id.ivLoginClear;
      ImageView loginClearImage = (ImageView) rootView.findViewById(id);
      if (loginClearImage == null) {
        break missingId;
      }

      id = R.id.ivLoginEye;
      ImageView loginEyeImage = (ImageView) rootView.findViewById(id);
      if (loginEyeImage == null) {
        break missingId;
      }

      id = R.id.ivRegisterClear;
      ImageView registerClearImage = (ImageView) rootView.findViewById(id);
      if (registerClearImage == null) {
        break missingId;
      }

      id = R.id.ivRegisterEye;
      ImageView registerEyeImage = (ImageView) rootView.findViewById(id);
      if (registerEyeImage == null) {
        break missingId;
      }

      id = R.id.llLogin;
      LinearLayout loginLayout = (LinearLayout) rootView.findViewById(id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.llRegister;
      LinearLayout registerLayout = (LinearLayout) rootView.findViewById(id);
      if (registerLayout == null) {
        break missingId;
      }

      id = R.id.llTitleLogin;
      LinearLayout loginTitleLayout = (LinearLayout) rootView.findViewById(id);
      if (loginTitleLayout == null) {
        break missingId;
      }

      id = R.id.llTitleRegister;
      LinearLayout registerTitleLayout = (LinearLayout) rootView.findViewById(id);
      if (registerTitleLayout == null) {
        break missingId;
      }

      id = R.id.nsv;
      // Cast to NestedScrollView; the layout's view under R.id.nsv must be that class or a
      // subclass.
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.setLoginPhone;
      ShapeEditText loginPhoneInput = (ShapeEditText) rootView.findViewById(id);
      if (loginPhoneInput == null) {
        break missingId;
      }

      id = R.id.setLoginPwd;
      ShapeEditText loginPasswordInput = (ShapeEditText) rootView.findViewById(id);
      if (loginPasswordInput == null) {
        break missingId;
      }

      id = R.id.setRegisterCode;
      ShapeEditText registerCodeInput = (ShapeEditText) rootView.findViewById(id);
      if (registerCodeInput == null) {
        break missingId;
      }

      id = R.id.setRegisterPhone;
      ShapeEditText registerPhoneInput = (ShapeEditText) rootView.findViewById(id);
      if (registerPhoneInput == null) {
        break missingId;
      }

      id = R.id.setRegisterPwd;
      ShapeEditText registerPasswordInput = (ShapeEditText) rootView.findViewById(id);
      if (registerPasswordInput == null) {
        break missingId;
      }

      id = R.id.svLogin;
      ShapeView loginTabView = (ShapeView) rootView.findViewById(id);
      if (loginTabView == null) {
        break missingId;
      }

      id = R.id.svRegister;
      ShapeView registerTabView = (ShapeView) rootView.findViewById(id);
      if (registerTabView == null) {
        break missingId;
      }

      id = R.id.tvForgetPwd;
      TextView forgetPasswordText = (TextView) rootView.findViewById(id);
      if (forgetPasswordText == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView loginText = (TextView) rootView.findViewById(id);
      if (loginText == null) {
        break missingId;
      }

      // The second literal int id, handled like the first: same null check, same error path.
      id = 2131231738;
      TextView loginOptionText = (TextView) rootView.findViewById(id);
      if (loginOptionText == null) {
        break missingId;
      }

      id = R.id.tvLoginSms;
      TextView loginSmsText = (TextView) rootView.findViewById(id);
      if (loginSmsText == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView registerText = (TextView) rootView.findViewById(id);
      if (registerText == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView welcomeText = (TextView) rootView.findViewById(id);
      if (welcomeText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, not the lookup order above. With
      // rootView, contentLayout and backgroundImage first, the next 28 follow the field list. The
      // root is cast rather than looked up, so it must be a ShapeConstraintLayout.
      return new LoginBinding((ShapeConstraintLayout) rootView, contentLayout, backgroundImage,
          iconImage, loginClearImage, loginEyeImage, loginLayout, loginPasswordInput,
          loginPhoneInput, loginTabView, loginText, loginButton, registerClearImage,
          registerEyeImage, registerLayout, registerPasswordInput, registerPhoneInput,
          registerTabView, registerText, registerButton, checkBox, phoneCodeButton, helloText,
          loginTitleLayout, registerTitleLayout, scrollView, registerCodeInput,
          forgetPasswordText, loginOptionText, loginSmsText, welcomeText);
    }
    // id holds the last value assigned, which is the one whose lookup returned null.
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
