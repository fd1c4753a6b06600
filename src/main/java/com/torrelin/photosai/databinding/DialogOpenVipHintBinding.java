/*
 * Wraps the dialog_open_vip_hint layout. inflate builds the tree and passes its root to bind,
 * which collects the try button image, an inner ConstraintLayout, the close icon, and the price
 * and title texts by id. The private constructor receives them only when all five are found, so
 * every public field of a binding is non-null.
 */
package com.torrelin.photosai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelin.photosai.R;

public final class DialogOpenVipHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnTry;

  @NonNull
  public final ConstraintLayout consVipHint;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after each lookup has succeeded.
   */
  private DialogOpenVipHintBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnTry,
      @NonNull ConstraintLayout consVipHint, @NonNull ImageView ivClose, @NonNull TextView tvPrice,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnTry = btnTry;
    this.consVipHint = consVipHint;
    this.ivClose = ivClose;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenVipHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenVipHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when a parent is given: the parent only provides layout params, and
    // attachment is decided by attachToParent below.
    View root = inflater.inflate(R.layout.dialog_open_vip_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenVipHintBinding bind(@NonNull View rootView) {
    int id;
    // The first id that finds no view ends the search. For example, with tv_price absent, id stays
    // R.id.tv_price and tv_title is never looked up.
    missingId: {
      id = R.id.btn_try;
      ImageView btnTry = ViewBindings.findChildViewById(rootView, id);
      if (btnTry == null) {
        break missingId;
      }

      id = R.id.cons_vip_hint;
      ConstraintLayout consVipHint = ViewBindings.findChildViewById(rootView, id);
      if (consVipHint == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and a root of any other type throws
      // ClassCastException.
      return new DialogOpenVipHintBinding((ConstraintLayout) rootView, btnTry, consVipHint,
          ivClose, tvPrice, tvTitle);
    }
    // The resource name of the unmatched id is appended to the message, so the failure points at a
    // single view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
