/*
 * Binds the views of the activity_photo_dispose_contrast layout to typed, final fields. inflate
 * creates the tree and hands its root to bind. bind checks seven required ids in order and builds
 * the object only when all are present, and otherwise throws a NullPointerException naming the
 * first missing id.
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

import com.torrelin.audioformat.ui.view.TitleLayout;
import com.torrelin.photosai.R;

/**
 * Once built, every field is a non-null reference into the tree that bind was given.
 */
public final class ActivityPhotoDisposeContrastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout framePhoto;

  @NonNull
  public final ImageView ivAfter;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBefore;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  private ActivityPhotoDisposeContrastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout framePhoto, @NonNull ImageView ivAfter, @NonNull ImageView ivBack,
      @NonNull ImageView ivBefore, @NonNull TitleLayout titleLayout, @NonNull TextView tvSave,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.framePhoto = framePhoto;
    this.ivAfter = ivAfter;
    this.ivBack = ivBack;
    this.ivBefore = ivBefore;
    this.titleLayout = titleLayout;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoDisposeContrastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoDisposeContrastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only yields layout params for the root. Attaching is the separate step
    // below.
    View root = inflater.inflate(R.layout.activity_photo_dispose_contrast, parent, false);
    // A true attachToParent needs a non-null parent. The root is added before bind, so it stays
    // attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoDisposeContrastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is assigned before its search, so a break leaves with that id. Example: if iv_before
    // and tv_save are both absent, iv_before is reported because frame_photo, iv_after and iv_back
    // are checked before it.
    missingId: {
      id = R.id.frame_photo;
      ConstraintLayout framePhoto = ViewBindings.findChildViewById(rootView, id);
      if (framePhoto == null) {
        break missingId;
      }

      id = R.id.iv_after;
      ImageView ivAfter = ViewBindings.findChildViewById(rootView, id);
      if (ivAfter == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_before;
      ImageView ivBefore = ViewBindings.findChildViewById(rootView, id);
      if (ivBefore == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded. The root is cast here, so a root that is
      // not a ConstraintLayout fails with ClassCastException.
      return new ActivityPhotoDisposeContrastBinding((ConstraintLayout) rootView, framePhoto,
          ivAfter, ivBack, ivBefore, titleLayout, tvSave, tvTitle);
    }
    // Turns the integer id from the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
