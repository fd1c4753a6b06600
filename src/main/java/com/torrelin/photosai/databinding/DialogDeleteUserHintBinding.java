/*
 * Wraps the dialog_delete_user_hint layout: cancel and confirm-delete buttons and a
 * RoundedImageView, under a ConstraintLayout root. Both inflate overloads pass the inflated tree
 * to bind. bind looks up three children by id and reuses the root itself as consRoot, then builds
 * the binding, or throws, naming the first id it could not find.
 */
package com.torrelin.photosai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelin.photosai.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogDeleteUserHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirmDelete;

  @NonNull
  public final ConstraintLayout consRoot;

  @NonNull
  public final RoundedImageView ivBg;

  /**
   * Private, so every instance comes from bind with non-null views.
   */
  private DialogDeleteUserHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirmDelete,
      @NonNull ConstraintLayout consRoot, @NonNull RoundedImageView ivBg) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirmDelete = btnConfirmDelete;
    this.consRoot = consRoot;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteUserHintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root has no parent layout params, and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteUserHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent. The
    // parent, if given, only lends layout params.
    View root = inflater.inflate(R.layout.dialog_delete_user_hint, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteUserHintBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm_delete;
      Button btnConfirmDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmDelete == null) {
        break missingId;
      }

      // cons_root is the layout's top-level view. findChildViewById searches only below rootView
      // and could not find it, so the root is cast and reused instead. consRoot and getRoot() are
      // therefore the same object.
      ConstraintLayout consRoot = (ConstraintLayout) rootView;

      id = R.id.iv_bg;
      // If the view at iv_bg is not a RoundedImageView, the assignment throws ClassCastException
      // rather than breaking out.
      RoundedImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      return new DialogDeleteUserHintBinding((ConstraintLayout) rootView, btnCancel,
          btnConfirmDelete, consRoot, ivBg);
    }
    // consRoot has no lookup, so only btn_cancel, btn_confirm_delete or iv_bg can be named here,
    // and only the first of them that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
