/*
 * Holds the views of the age time machine result layout as final fields, filled once by the
 * private constructor, so the screen uses consAgain, consSave, framePhoto, the three image views,
 * rangeSeekBarAge and viewPhotoDisposeShow directly. Each inflate overload ends in bind, which
 * looks up eight ids in a fixed order and builds the object only when every one is present. bind
 * casts the root to ConstraintLayout, so the layout's root element must be one.
 */
package com.torrelin.photosai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaygoo.widget.RangeSeekBar;
import com.torrelin.photosai.R;
import com.torrelin.photosai.ui.view.PhotoDisposeShowView;

/**
 * Typed references to the views of activity_age_time_machine_result. A missing view fails bind() with its id.
 */
public final class ActivityAgeTimeMachineResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView consAgain;

  @NonNull
  public final TextView consSave;

  @NonNull
  public final FrameLayout framePhoto;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivVipSave;

  @NonNull
  public final RangeSeekBar rangeSeekBarAge;

  @NonNull
  public final PhotoDisposeShowView viewPhotoDisposeShow;

  private ActivityAgeTimeMachineResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView consAgain, @NonNull TextView consSave, @NonNull FrameLayout framePhoto,
      @NonNull ImageView ivBack, @NonNull ImageView ivShare, @NonNull ImageView ivVipSave,
      @NonNull RangeSeekBar rangeSeekBarAge, @NonNull PhotoDisposeShowView viewPhotoDisposeShow) {
    this.rootView = rootView;
    this.consAgain = consAgain;
    this.consSave = consSave;
    this.framePhoto = framePhoto;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.ivVipSave = ivVipSave;
    this.rangeSeekBarAge = rangeSeekBarAge;
    this.viewPhotoDisposeShow = viewPhotoDisposeShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgeTimeMachineResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgeTimeMachineResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching. The root is added manually just below only
    // when attachToParent is true, which then needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_age_time_machine_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgeTimeMachineResultBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labeled block, leaving id set to the view that was not
    // found.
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

      id = R.id.frame_photo;
      FrameLayout framePhoto = ViewBindings.findChildViewById(rootView, id);
      if (framePhoto == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.range_seek_bar_age;
      RangeSeekBar rangeSeekBarAge = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekBarAge == null) {
        break missingId;
      }

      id = R.id.view_photo_dispose_show;
      PhotoDisposeShowView viewPhotoDisposeShow = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoDisposeShow == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast throws ClassCastException if the
      // root is some other view type.
      return new ActivityAgeTimeMachineResultBinding((ConstraintLayout) rootView, consAgain,
          consSave, framePhoto, ivBack, ivShare, ivVipSave, rangeSeekBarAge, viewPhotoDisposeShow);
    }
    // Turns the failing id into its full resource name. For example, a layout missing iv_share
    // fails after four lookups succeed, with a message ending in id/iv_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
