/*
 * Binds the views of the activity_photo_crop layout to typed, final fields. inflate builds the
 * tree and passes its root to bind. bind looks up eight required ids in order and builds the
 * object only if all of them exist. Otherwise it throws a NullPointerException naming the first
 * one it could not find.
 */
package com.torrelin.photosai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelin.audioformat.ui.view.TitleLayout;
import com.torrelin.photosai.R;
import com.torrelin.photosai.ui.view.CropView;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * All fields are final and non-null once built, so they reflect the tree exactly as it was at bind
 * time.
 */
public final class ActivityPhotoCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CropView cropPanelView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * A ConstraintLayout in this layout, whereas the open-VIP binding's field of the same name is a
   * FrameLayout.
   */
  @NonNull
  public final ConstraintLayout layoutLoading;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind, after its null checks, creates instances.
   */
  private ActivityPhotoCropBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull CropView cropPanelView, @NonNull ImageView ivBack, @NonNull ImageView ivPhoto,
      @NonNull ConstraintLayout layoutLoading, @NonNull SpinKitView spinKit,
      @NonNull TitleLayout titleLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cropPanelView = cropPanelView;
    this.ivBack = ivBack;
    this.ivPhoto = ivPhoto;
    this.layoutLoading = layoutLoading;
    this.spinKit = spinKit;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_photo_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoCropBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each search, so a break leaves it naming the missing view. Example: with
    // iv_photo absent, btn_next, crop_panel_view and iv_back are found, the iv_photo check breaks
    // out, and the rest are never searched.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.crop_panel_view;
      CropView cropPanelView = ViewBindings.findChildViewById(rootView, id);
      if (cropPanelView == null) {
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

      id = R.id.layout_loading;
      ConstraintLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded. The root cast here throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityPhotoCropBinding((ConstraintLayout) rootView, btnNext, cropPanelView,
          ivBack, ivPhoto, layoutLoading, spinKit, titleLayout, tvTitle);
    }
    // Converts the integer id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
