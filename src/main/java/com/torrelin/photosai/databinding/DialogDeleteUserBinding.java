/*
 * Exposes the views of the dialog_delete_user layout: phone and verification-code fields, a code
 * request text, a delete button, a back icon, a TitleLayout, a loading frame with a SpinKitView,
 * and two more views. inflate and bind share one path: inflate produces the tree, and bind
 * resolves all ten child ids in order. If any id is not found, bind throws with that view's
 * resource name. Otherwise the views are fixed into a binding whose getRoot returns the top-level
 * ConstraintLayout.
 */
package com.torrelin.photosai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class DialogDeleteUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDeleteUser;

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
   * Private, so an instance only comes from bind, after all ten lookups have returned non-null
   * views.
   */
  private DialogDeleteUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDeleteUser, @NonNull EditText editPhone,
      @NonNull EditText editVerifyCode, @NonNull ImageView ivBack,
      @NonNull FrameLayout layoutLoading, @NonNull SpinKitView spinKit,
      @NonNull TitleLayout titleLayout, @NonNull TextView tvGetVerifyCode,
      @NonNull TextView tvPleaseLogin, @NonNull View viewVerifyCode) {
    this.rootView = rootView;
    this.btnDeleteUser = btnDeleteUser;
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
  public static DialogDeleteUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params, so the caller must add
    // getRoot() to its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is requested, so inflate returns the layout root for
    // bind instead of the parent. The parent, if present, still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_delete_user, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.btn_delete_user;
      Button btnDeleteUser = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteUser == null) {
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
      // The view at spin_kit must be a SpinKitView or a subclass, or this assignment throws
      // ClassCastException instead of taking the missing-view path.
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // The same type rule applies here: the view found at titleLayout must be a TitleLayout for
      // the assignment to pass.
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

      id = R.id.view_verify_code;
      // Declared as a plain View, so any widget type at view_verify_code is accepted.
      View viewVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (viewVerifyCode == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for the cast, and it is checked only after every
      // lookup has passed.
      return new DialogDeleteUserBinding((ConstraintLayout) rootView, btnDeleteUser, editPhone,
          editVerifyCode, ivBack, layoutLoading, spinKit, titleLayout, tvGetVerifyCode,
          tvPleaseLogin, viewVerifyCode);
    }
    // The reported id is the first one missing in lookup order. For example, with btn_delete_user,
    // edit_phone and edit_verify_code found but iv_back absent, the message names iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
