/*
 * Binds the views of layout activity_video_result_show. inflate builds the tree and hands its root
 * to bind, which resolves thirteen required children by id and passes them to the private
 * constructor for storage in public final fields. A failed lookup skips construction and throws
 * NullPointerException naming the absent id, so a returned instance always has every field set.
 * The root, cast to ConstraintLayout, is what getRoot returns.
 */
package com.torrelin.photosai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelin.audioformat.ui.view.TitleLayout;
import com.torrelin.photosai.R;

public final class ActivityVideoResultShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consSave;

  @NonNull
  public final ConstraintLayout consShare;

  @NonNull
  public final FrameLayout frameVideo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final ImageView ivVipSave;

  @NonNull
  public final ImageView ivVipShare;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  /**
   * A platform VideoView found by id like the others. bind only looks it up and sets no video
   * source.
   */
  @NonNull
  public final VideoView videoView;

  private ActivityVideoResultShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consSave, @NonNull ConstraintLayout consShare,
      @NonNull FrameLayout frameVideo, @NonNull ImageView ivBack, @NonNull ImageView ivPlay,
      @NonNull ImageView ivStop, @NonNull ImageView ivVipSave, @NonNull ImageView ivVipShare,
      @NonNull TitleLayout titleLayout, @NonNull TextView tvSave, @NonNull TextView tvShare,
      @NonNull TextView tvTitle, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.consSave = consSave;
    this.consShare = consShare;
    this.frameVideo = frameVideo;
    this.ivBack = ivBack;
    this.ivPlay = ivPlay;
    this.ivStop = ivStop;
    this.ivVipSave = ivVipSave;
    this.ivVipShare = ivVipShare;
    this.titleLayout = titleLayout;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoResultShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the caller must add getRoot() to a
    // container itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoResultShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose. With true, the inflater would return the parent, and bind
    // would then search from the wrong view and cast it.
    View root = inflater.inflate(R.layout.activity_video_result_show, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, or addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoResultShowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.cons_save;
      // Each lookup assigns id first so that, on a break, the throw below reports exactly this
      // view. consSave is checked first and videoView last.
      ConstraintLayout consSave = ViewBindings.findChildViewById(rootView, id);
      if (consSave == null) {
        break missingId;
      }

      id = R.id.cons_share;
      ConstraintLayout consShare = ViewBindings.findChildViewById(rootView, id);
      if (consShare == null) {
        break missingId;
      }

      id = R.id.frame_video;
      FrameLayout frameVideo = ViewBindings.findChildViewById(rootView, id);
      if (frameVideo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_play;
      // ivPlay and ivStop are separate views, both required, so a layout lacking either cannot be
      // bound.
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_stop;
      ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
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

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // All thirteen lookups succeeded. The cast assumes the layout's root is a ConstraintLayout
      // and throws ClassCastException otherwise.
      return new ActivityVideoResultShowBinding((ConstraintLayout) rootView, consSave, consShare,
          frameVideo, ivBack, ivPlay, ivStop, ivVipSave, ivVipShare, titleLayout, tvSave,
          tvShare, tvTitle, videoView);
    }
    // Turns the numeric id into its resource name. For example, a missing iv_play gives a message
    // ending package:id/iv_play, which is easier to trace than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
