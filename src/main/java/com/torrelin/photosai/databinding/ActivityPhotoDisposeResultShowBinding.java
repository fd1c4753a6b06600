/*
 * Gives the result screen's root ConstraintLayout and six child views, two TextViews and four
 * ImageViews, as typed final fields that are looked up only once. Both inflate overloads end in
 * bind, and bind also works alone on a tree that was inflated elsewhere. bind either fills every
 * field or throws, so no field is ever left null. getRoot returns the view that a caller attaches
 * to a window or a parent.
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

/**
 * Typed references to the views of activity_photo_dispose_result_show. A missing view fails bind() with its id.
 */
public final class ActivityPhotoDisposeResultShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView consSave;

  @NonNull
  public final TextView consShare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivVipSave;

  @NonNull
  public final ImageView ivVipShare;

  private ActivityPhotoDisposeResultShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView consSave, @NonNull TextView consShare, @NonNull ImageView ivBack,
      @NonNull ImageView ivPhoto, @NonNull ImageView ivVipSave, @NonNull ImageView ivVipShare) {
    this.rootView = rootView;
    this.consSave = consSave;
    this.consShare = consShare;
    this.ivBack = ivBack;
    this.ivPhoto = ivPhoto;
    this.ivVipSave = ivVipSave;
    this.ivVipShare = ivVipShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoDisposeResultShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoDisposeResultShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the inflater can build layout params from it. Attaching
    // happens in the next step, so the root is added at most once. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_photo_dispose_result_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoDisposeResultShowBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block, so after a break it still holds the id whose
    // lookup returned null. The checks run in field order, so if both iv_back and iv_photo are
    // absent, the message names iv_back.
    int id;
    missingId: {
      id = R.id.cons_save;
      TextView consSave = ViewBindings.findChildViewById(rootView, id);
      if (consSave == null) {
        break missingId;
      }

      id = R.id.cons_share;
      TextView consShare = ViewBindings.findChildViewById(rootView, id);
      if (consShare == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_vip_save;
      ImageView ivVipSave = ViewBindings.findChildViewById(rootView, id);
      if (ivVipSave == null) {
        break missingId;
      }

      id = R.id.iv_vip_share;
      ImageView ivVipShare = ViewBindings.findChildViewById(rootView, id);
      if (ivVipShare == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout as the layout's root. Any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new ActivityPhotoDisposeResultShowBinding((ConstraintLayout) rootView, consSave,
          consShare, ivBack, ivPhoto, ivVipSave, ivVipShare);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:id/entry name, so the exception message names the view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
