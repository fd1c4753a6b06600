/*
 * Binds layout dialog_app_score. bind resolves nine required children: an inner ConstraintLayout,
 * four ImageViews, three LinearLayouts and a title TextView. The private constructor stores them
 * in public final fields. Both inflate overloads end in bind, so any returned instance has every
 * view present. An absent id stops the lookup and throws NullPointerException naming it.
 */
package com.torrelin.photosai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelin.photosai.R;

public final class DialogAppScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSelectBad;

  @NonNull
  public final ImageView ivSelectJustSo;

  @NonNull
  public final ImageView ivSelectNice;

  @NonNull
  public final LinearLayout linearBad;

  @NonNull
  public final LinearLayout linearJustSo;

  @NonNull
  public final LinearLayout linearNice;

  @NonNull
  public final TextView tvTitle;

  private DialogAppScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consRoot, @NonNull ImageView ivClose,
      @NonNull ImageView ivSelectBad, @NonNull ImageView ivSelectJustSo,
      @NonNull ImageView ivSelectNice, @NonNull LinearLayout linearBad,
      @NonNull LinearLayout linearJustSo, @NonNull LinearLayout linearNice,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.consRoot = consRoot;
    this.ivClose = ivClose;
    this.ivSelectBad = ivSelectBad;
    this.ivSelectJustSo = ivSelectJustSo;
    this.ivSelectNice = ivSelectNice;
    this.linearBad = linearBad;
    this.linearJustSo = linearJustSo;
    this.linearNice = linearNice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so callers must attach getRoot() to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is what bind receives and casts.
    View root = inflater.inflate(R.layout.dialog_app_score, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppScoreBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.cons_root;
      // Lookups run in field order, cons_root first and tv_title last. The first null decides
      // which id the error names.
      ConstraintLayout consRoot = ViewBindings.findChildViewById(rootView, id);
      if (consRoot == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_select_bad;
      ImageView ivSelectBad = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectBad == null) {
        break missingId;
      }

      id = R.id.iv_select_just_so;
      ImageView ivSelectJustSo = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectJustSo == null) {
        break missingId;
      }

      id = R.id.iv_select_nice;
      ImageView ivSelectNice = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectNice == null) {
        break missingId;
      }

      id = R.id.linear_bad;
      LinearLayout linearBad = ViewBindings.findChildViewById(rootView, id);
      if (linearBad == null) {
        break missingId;
      }

      id = R.id.linear_just_so;
      LinearLayout linearJustSo = ViewBindings.findChildViewById(rootView, id);
      if (linearJustSo == null) {
        break missingId;
      }

      id = R.id.linear_nice;
      LinearLayout linearNice = ViewBindings.findChildViewById(rootView, id);
      if (linearNice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine views were found. The cast needs a ConstraintLayout root.
      return new DialogAppScoreBinding((ConstraintLayout) rootView, consRoot, ivClose, ivSelectBad,
          ivSelectJustSo, ivSelectNice, linearBad, linearJustSo, linearNice, tvTitle);
    }
    // id is whichever lookup failed. If linear_just_so is absent and the earlier ones passed, the
    // message ends package:id/linear_just_so.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
