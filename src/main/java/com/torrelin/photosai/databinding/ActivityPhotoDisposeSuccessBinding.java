/*
 * Binds the success screen: the root ConstraintLayout plus nine child views, one of them the app's
 * own PhotoDisposeShowView. A binding comes either from inflate, which inflates
 * activity_photo_dispose_success and passes the result to bind, or from bind on a tree that is
 * already inflated. Both paths give the same fields. A layout without any one of the nine ids
 * yields no binding at all, only an exception.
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
import com.torrelin.photosai.ui.view.PhotoDisposeShowView;

/**
 * Typed references to the views of activity_photo_dispose_success. A missing view fails bind() with its id.
 */
public final class ActivityPhotoDisposeSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView consAgain;

  @NonNull
  public final TextView consSave;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivContrast;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivVipSave;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PhotoDisposeShowView viewPhotoDisposeShow;

  private ActivityPhotoDisposeSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView consAgain, @NonNull TextView consSave, @NonNull ImageView ivBack,
      @NonNull ImageView ivContrast, @NonNull ImageView ivPhoto, @NonNull ImageView ivShare,
      @NonNull ImageView ivVipSave, @NonNull TextView tvTitle,
      @NonNull PhotoDisposeShowView viewPhotoDisposeShow) {
    this.rootView = rootView;
    this.consAgain = consAgain;
    this.consSave = consSave;
    this.ivBack = ivBack;
    this.ivContrast = ivContrast;
    this.ivPhoto = ivPhoto;
    this.ivShare = ivShare;
    this.ivVipSave = ivVipSave;
    this.tvTitle = tvTitle;
    this.viewPhotoDisposeShow = viewPhotoDisposeShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoDisposeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoDisposeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false gives the root its layout params without adding
    // it. The explicit addView below is then the only attach, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_photo_dispose_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoDisposeSuccessBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that when a break leaves the block, the id of the
    // first absent view is still here for the message.
    int id;
    missingId: {
      id = R.id.cons_again;
      TextView consAgain = ViewBindings.findChildViewById(rootView, id);
      if (consAgain == null) {
        break missingId;
      }

      id = R.id.cons_save;
      TextView consSave = ViewBindings.findChildViewById(rootView, id);
      if (consSave == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_contrast;
      ImageView ivContrast = ViewBindings.findChildViewById(rootView, id);
      if (ivContrast == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_vip_save;
      ImageView ivVipSave = ViewBindings.findChildViewById(rootView, id);
      if (ivVipSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // findChildViewById is generic, so its result takes the type of the variable it is assigned
      // to. A view with this id but a different class fails here with ClassCastException, not with
      // a null.
      id = R.id.view_photo_dispose_show;
      PhotoDisposeShowView viewPhotoDisposeShow = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoDisposeShow == null) {
        break missingId;
      }

      // The cast to ConstraintLayout depends on the layout's root element. The order of the
      // constructor arguments must match the parameter list, because several of them share the
      // types TextView or ImageView, and a swap would still compile.
      return new ActivityPhotoDisposeSuccessBinding((ConstraintLayout) rootView, consAgain,
          consSave, ivBack, ivContrast, ivPhoto, ivShare, ivVipSave, tvTitle, viewPhotoDisposeShow);
    }
    // Only the break path gets here. The message names the first missing view in lookup order. For
    // example, if cons_again is absent, the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
