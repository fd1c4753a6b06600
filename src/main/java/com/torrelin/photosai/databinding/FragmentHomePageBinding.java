/*
 * Gives typed access to the root ConstraintLayout of the fragment_home_page layout and to 22 views
 * inside it, so callers read fields instead of searching the tree themselves. Both inflate
 * overloads end in bind, which resolves every id in a fixed order. It either builds the object
 * through the private constructor or throws a NullPointerException naming the first id it could
 * not find. Because bind is the only caller of the constructor, no instance exists with an
 * unresolved field, and the references are looked up once and never refreshed.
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
import com.youth.banner.Banner;

public final class FragmentHomePageBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot; bind casts the view it is given to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivAgeTimeMachine;

  @NonNull
  public final ImageView ivCartoonFilterBg;

  @NonNull
  public final ImageView ivCartoonPhoto;

  @NonNull
  public final ImageView ivDynamicPhoto;

  @NonNull
  public final ImageView ivDynamicPhotoHot;

  @NonNull
  public final ImageView ivDynamicPhotoShow;

  @NonNull
  public final ImageView ivOilPaintingFilter;

  @NonNull
  public final ImageView ivOldPhotoRepair;

  @NonNull
  public final ImageView ivOpenVip;

  @NonNull
  public final ImageView ivPhotoFunnyVideo;

  @NonNull
  public final ImageView ivPhotoFunnyVideoNew;

  @NonNull
  public final ImageView ivPhotoFunnyVideoShow;

  @NonNull
  public final ImageView ivPhotoTinting;

  @NonNull
  public final ImageView ivSketchFilter;

  @NonNull
  public final ImageView ivSkyChange;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView tvAiRepair;

  @NonNull
  public final TextView tvPhotoFunnyVideo;

  @NonNull
  public final TextView tvUtilityTools;

  private FragmentHomePageBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ImageView ivAgeTimeMachine, @NonNull ImageView ivCartoonFilterBg,
      @NonNull ImageView ivCartoonPhoto, @NonNull ImageView ivDynamicPhoto,
      @NonNull ImageView ivDynamicPhotoHot, @NonNull ImageView ivDynamicPhotoShow,
      @NonNull ImageView ivOilPaintingFilter, @NonNull ImageView ivOldPhotoRepair,
      @NonNull ImageView ivOpenVip, @NonNull ImageView ivPhotoFunnyVideo,
      @NonNull ImageView ivPhotoFunnyVideoNew, @NonNull ImageView ivPhotoFunnyVideoShow,
      @NonNull ImageView ivPhotoTinting, @NonNull ImageView ivSketchFilter,
      @NonNull ImageView ivSkyChange, @NonNull ImageView ivTitle, @NonNull ImageView ivVip,
      @NonNull TitleLayout titleLayout, @NonNull TextView tvAiRepair,
      @NonNull TextView tvPhotoFunnyVideo, @NonNull TextView tvUtilityTools) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivAgeTimeMachine = ivAgeTimeMachine;
    this.ivCartoonFilterBg = ivCartoonFilterBg;
    this.ivCartoonPhoto = ivCartoonPhoto;
    this.ivDynamicPhoto = ivDynamicPhoto;
    this.ivDynamicPhotoHot = ivDynamicPhotoHot;
    this.ivDynamicPhotoShow = ivDynamicPhotoShow;
    this.ivOilPaintingFilter = ivOilPaintingFilter;
    this.ivOldPhotoRepair = ivOldPhotoRepair;
    this.ivOpenVip = ivOpenVip;
    this.ivPhotoFunnyVideo = ivPhotoFunnyVideo;
    this.ivPhotoFunnyVideoNew = ivPhotoFunnyVideoNew;
    this.ivPhotoFunnyVideoShow = ivPhotoFunnyVideoShow;
    this.ivPhotoTinting = ivPhotoTinting;
    this.ivSketchFilter = ivSketchFilter;
    this.ivSkyChange = ivSkyChange;
    this.ivTitle = ivTitle;
    this.ivVip = ivVip;
    this.titleLayout = titleLayout;
    this.tvAiRepair = tvAiRepair;
    this.tvPhotoFunnyVideo = tvPhotoFunnyVideo;
    this.tvUtilityTools = tvUtilityTools;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params written on the XML root are not applied until
    // some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot: when the inflater attaches, it returns the parent
    // rather than the new view, and bind must receive the new root. Passing the parent anyway lets
    // the inflater build layout params that fit it.
    View root = inflater.inflate(R.layout.fragment_home_page, parent, false);
    // Precondition: a true attachToParent needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; every step assigns it before searching, so when the
    // block is left early it names the view that was not found.
    int id;
    // The labeled block is the single failure exit: each absent view breaks past the return to the
    // throw below. The String declared after it with the same name does not clash, as Java keeps
    // labels in their own namespace.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is cast to Banner at this assignment, so a view with this id but another class
      // throws ClassCastException here instead of breaking out.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Lookups run in declaration order and stop at the first miss: if both iv_age_time_machine
      // and iv_sky_change were absent, id would still hold R.id.iv_age_time_machine on exit and no
      // later lookup would run.
      id = R.id.iv_age_time_machine;
      ImageView ivAgeTimeMachine = ViewBindings.findChildViewById(rootView, id);
      if (ivAgeTimeMachine == null) {
        break missingId;
      }

      id = R.id.iv_cartoon_filter_bg;
      ImageView ivCartoonFilterBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCartoonFilterBg == null) {
        break missingId;
      }

      id = R.id.iv_cartoon_photo;
      ImageView ivCartoonPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivCartoonPhoto == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_photo;
      ImageView ivDynamicPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamicPhoto == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_photo_hot;
      ImageView ivDynamicPhotoHot = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamicPhotoHot == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_photo_show;
      ImageView ivDynamicPhotoShow = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamicPhotoShow == null) {
        break missingId;
      }

      id = R.id.iv_oil_painting_filter;
      ImageView ivOilPaintingFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivOilPaintingFilter == null) {
        break missingId;
      }

      id = R.id.iv_old_photo_repair;
      ImageView ivOldPhotoRepair = ViewBindings.findChildViewById(rootView, id);
      if (ivOldPhotoRepair == null) {
        break missingId;
      }

      id = R.id.iv_open_vip;
      ImageView ivOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenVip == null) {
        break missingId;
      }

      id = R.id.iv_photo_funny_video;
      ImageView ivPhotoFunnyVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoFunnyVideo == null) {
        break missingId;
      }

      id = R.id.iv_photo_funny_video_new;
      ImageView ivPhotoFunnyVideoNew = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoFunnyVideoNew == null) {
        break missingId;
      }

      id = R.id.iv_photo_funny_video_show;
      ImageView ivPhotoFunnyVideoShow = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoFunnyVideoShow == null) {
        break missingId;
      }

      id = R.id.iv_photo_tinting;
      ImageView ivPhotoTinting = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoTinting == null) {
        break missingId;
      }

      id = R.id.iv_sketch_filter;
      ImageView ivSketchFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivSketchFilter == null) {
        break missingId;
      }

      id = R.id.iv_sky_change;
      ImageView ivSkyChange = ViewBindings.findChildViewById(rootView, id);
      if (ivSkyChange == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // R.id.iv_vip and R.id.titleLayout are also resolved by FragmentMineBinding; R ids are
      // shared across layouts, so both bindings use the same constants but search different trees.
      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_ai_repair;
      TextView tvAiRepair = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRepair == null) {
        break missingId;
      }

      id = R.id.tv_photo_funny_video;
      TextView tvPhotoFunnyVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoFunnyVideo == null) {
        break missingId;
      }

      id = R.id.tv_utility_tools;
      TextView tvUtilityTools = ViewBindings.findChildViewById(rootView, id);
      if (tvUtilityTools == null) {
        break missingId;
      }

      // Reached only after all 22 lookups returned non-null. The cast of rootView comes last, so a
      // root that is not a ConstraintLayout passes every id check and still fails here with
      // ClassCastException. Argument order must match the constructor, since many neighbours share
      // the ImageView type and a swap would still type-check.
      return new FragmentHomePageBinding((ConstraintLayout) rootView, banner, ivAgeTimeMachine,
          ivCartoonFilterBg, ivCartoonPhoto, ivDynamicPhoto, ivDynamicPhotoHot, ivDynamicPhotoShow,
          ivOilPaintingFilter, ivOldPhotoRepair, ivOpenVip, ivPhotoFunnyVideo, ivPhotoFunnyVideoNew,
          ivPhotoFunnyVideoShow, ivPhotoTinting, ivSketchFilter, ivSkyChange, ivTitle, ivVip,
          titleLayout, tvAiRepair, tvPhotoFunnyVideo, tvUtilityTools);
    }
    // Turns the numeric id into its package:type/entry name, e.g.
    // "com.torrelin.photosai:id/iv_title", so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught, so the exception leaves bind and either inflate overload; with
    // attachToParent true the view has already been added to the parent by then.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
