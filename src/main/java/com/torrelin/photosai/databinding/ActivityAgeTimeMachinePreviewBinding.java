/*
 * Wraps the inflated age time machine preview layout in an object with one final field per
 * required view, so callers reach btnFreeTrial, ivPhoto, rangeSeekBarAge and the rest without
 * lookups. Both inflate overloads end in bind, which checks the six ids in a fixed order and
 * builds the object only when all of them are found. The root view must be a ConstraintLayout,
 * because bind casts it before calling the private constructor.
 */
package com.torrelin.photosai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaygoo.widget.RangeSeekBar;
import com.torrelin.photosai.R;

/**
 * Typed references to the views of activity_age_time_machine_preview. A missing view fails bind() with its id.
 */
public final class ActivityAgeTimeMachinePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFreeTrial;

  @NonNull
  public final Button btnUser;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final RangeSeekBar rangeSeekBarAge;

  @NonNull
  public final RecyclerView recyclerHint;

  private ActivityAgeTimeMachinePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFreeTrial, @NonNull Button btnUser, @NonNull ImageView ivBack,
      @NonNull ImageView ivPhoto, @NonNull RangeSeekBar rangeSeekBarAge,
      @NonNull RecyclerView recyclerHint) {
    this.rootView = rootView;
    this.btnFreeTrial = btnFreeTrial;
    this.btnUser = btnUser;
    this.ivBack = ivBack;
    this.ivPhoto = ivPhoto;
    this.rangeSeekBarAge = rangeSeekBarAge;
    this.recyclerHint = recyclerHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgeTimeMachinePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no parent layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgeTimeMachinePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent only
    // supplies layout params here. The root is added by hand next, and parent must then be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_age_time_machine_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgeTimeMachinePreviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early at the first null lookup, and id still holds the id that
    // failed, which the code after the block turns into the error.
    missingId: {
      id = R.id.btn_free_trial;
      Button btnFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeTrial == null) {
        break missingId;
      }

      id = R.id.btn_user;
      Button btnUser = ViewBindings.findChildViewById(rootView, id);
      if (btnUser == null) {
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

      id = R.id.range_seek_bar_age;
      RangeSeekBar rangeSeekBarAge = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekBarAge == null) {
        break missingId;
      }

      id = R.id.recycler_hint;
      RecyclerView recyclerHint = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHint == null) {
        break missingId;
      }

      return new ActivityAgeTimeMachinePreviewBinding((ConstraintLayout) rootView, btnFreeTrial,
          btnUser, ivBack, ivPhoto, rangeSeekBarAge, recyclerHint);
    }
    // getResourceName yields the full resource name. For example, a layout lacking iv_photo fails
    // after btn_free_trial, btn_user and iv_back were found, with a message ending in id/iv_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
