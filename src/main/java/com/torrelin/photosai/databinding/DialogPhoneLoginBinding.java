/*
 * Wraps the dialog_phone_login layout. inflate builds the view tree and bind fills eleven public
 * final fields: the login button, the agreement checkbox, the phone and code inputs, the back
 * icon, a loading FrameLayout with its SpinKitView, a TitleLayout, two texts and a plain view.
 * bind searches for them by id in a fixed order and stops at the first that is absent. A binding
 * is built only when every view is present.
 */
package com.torrelin.photosai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelin.audioformat.ui.view.TitleLayout;
import com.torrelin.photosai.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class DialogPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox checkRead;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editVerifyCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView tvPleaseLogin;

  @NonNull
  public final View viewVerifyCode;

  /**
   * Private, so a binding can only come from bind, which passes only non-null views.
   */
  private DialogPhoneLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull CheckBox checkRead, @NonNull EditText editPhone, @NonNull EditText editVerifyCode,
      @NonNull ImageView ivBack, @NonNull FrameLayout layoutLoading, @NonNull SpinKitView spinKit,
      @NonNull TitleLayout titleLayout, @NonNull TextView tvGetVerifyCode,
      @NonNull TextView tvPleaseLogin, @NonNull View viewVerifyCode) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.checkRead = checkRead;
    this.editPhone = editPhone;
    this.editVerifyCode = editVerifyCode;
    this.ivBack = ivBack;
    this.layoutLoading = layoutLoading;
    this.spinKit = spinKit;
    this.titleLayout = titleLayout;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvPleaseLogin = tvPleaseLogin;
    this.viewVerifyCode = viewVerifyCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left detached with only the layout params from its own
    // layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches: the parent, if any, is used for layout params only, and
    // attachToParent then decides whether addView runs. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.dialog_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneLoginBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in declaration order. For example, if edit_verify_code is missing,
    // btnLogin, checkRead and editPhone are found and then dropped, and id is left at
    // R.id.edit_verify_code for the message.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.check_read;
      CheckBox checkRead = ViewBindings.findChildViewById(rootView, id);
      if (checkRead == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_verify_code;
      EditText editVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (editVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      // This id is titleLayout in camel case, unlike the snake_case ids around it. The layout must
      // use exactly this name or the lookup fails here.
      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_get_verify_code;
      TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_please_login;
      TextView tvPleaseLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseLogin == null) {
        break missingId;
      }

      // Declared as a plain View, so a view of any class carrying this id satisfies the lookup.
      id = R.id.view_verify_code;
      View viewVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (viewVerifyCode == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new DialogPhoneLoginBinding((ConstraintLayout) rootView, btnLogin, checkRead,
          editPhone, editVerifyCode, ivBack, layoutLoading, spinKit, titleLayout, tvGetVerifyCode,
          tvPleaseLogin, viewVerifyCode);
    }
    // The missing id's resource name becomes part of the exception text, naming the one view that
    // stopped the binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
