/*
 * Binds the views of layout activity_sky_change_result. inflate builds the view tree, bind looks
 * up twelve required child views by id, and the private constructor stores them in public final
 * fields so callers reach each view without findViewById. Both inflate overloads end in bind, so
 * every instance passes the same checks. Lookup stops at the first absent id and throws
 * NullPointerException naming it. Otherwise the root, cast to ConstraintLayout, becomes what
 * getRoot returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelin.audioformat.ui.view.TitleLayout;
import com.torrelin.photosai.R;
import com.torrelin.photosai.ui.view.PhotoDisposeShowView;

public final class ActivitySkyChangeResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consAgain;

  @NonNull
  public final ConstraintLayout consSave;

  @NonNull
  public final FrameLayout framePhoto;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as plain View, not ImageView, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View ivBg;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivVipSave;

  @NonNull
  public final RecyclerView recyclerSky;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PhotoDisposeShowView viewPhotoDisposeShow;

  private ActivitySkyChangeResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consAgain, @NonNull ConstraintLayout consSave,
      @NonNull FrameLayout framePhoto, @NonNull ImageView ivBack, @NonNull View ivBg,
      @NonNull ImageView ivShare, @NonNull ImageView ivVipSave, @NonNull RecyclerView recyclerSky,
      @NonNull TitleLayout titleLayout, @NonNull TextView tvSave, @NonNull TextView tvTitle,
      @NonNull PhotoDisposeShowView viewPhotoDisposeShow) {
    this.rootView = rootView;
    this.consAgain = consAgain;
    this.consSave = consSave;
    this.framePhoto = framePhoto;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivShare = ivShare;
    this.ivVipSave = ivVipSave;
    this.recyclerSky = recyclerSky;
    this.titleLayout = titleLayout;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.viewPhotoDisposeShow = viewPhotoDisposeShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkyChangeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_width and layout_height are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkyChangeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root itself
    // rather than the parent. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_sky_change_result, parent, false);
    if (attachToParent) {
      // Attaching here needs a non-null parent. With attachToParent true and parent null, this
      // call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkyChangeResultBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.cons_again;
      // findChildViewById searches rootView's descendants. The checks run in field order, so if
      // several views are missing, the first one here is reported.
      ConstraintLayout consAgain = ViewBindings.findChildViewById(rootView, id);
      if (consAgain == null) {
        break missingId;
      }

      id = R.id.cons_save;
      ConstraintLayout consSave = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.iv_bg;
      View ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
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

      id = R.id.recycler_sky;
      RecyclerView recyclerSky = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSky == null) {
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

      id = R.id.view_photo_dispose_show;
      PhotoDisposeShowView viewPhotoDisposeShow = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoDisposeShow == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. Another root type
      // fails with ClassCastException before any binding is returned.
      return new ActivitySkyChangeResultBinding((ConstraintLayout) rootView, consAgain, consSave,
          framePhoto, ivBack, ivBg, ivShare, ivVipSave, recyclerSky, titleLayout,
          tvSave, tvTitle, viewPhotoDisposeShow);
    }
    // Reached only through a break, so id still holds the failed lookup. For a missing
    // recycler_sky, the message ends with a resource name of the form package:id/recycler_sky.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
