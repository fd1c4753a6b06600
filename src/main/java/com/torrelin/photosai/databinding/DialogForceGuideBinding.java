/*
 * Binds the dialog_force_guide layout: an inner container, a RoundedImageView, a next icon, and
 * hint and title texts. Both inflate overloads route the inflated root to bind. bind resolves the
 * five child ids in a fixed order and throws on the first one missing. On success, the binding
 * keeps the top-level ConstraintLayout for getRoot, with the children as final fields.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogForceGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consRoot;

  @NonNull
  public final RoundedImageView ivGuide;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances, after all five lookups have succeeded.
   */
  private DialogForceGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consRoot, @NonNull RoundedImageView ivGuide,
      @NonNull ImageView ivNext, @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.consRoot = consRoot;
    this.ivGuide = ivGuide;
    this.ivNext = ivNext;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForceGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout params and unattached. The caller places
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForceGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate yields the layout root that bind expects. Attaching is
    // done by hand just below.
    View root = inflater.inflate(R.layout.dialog_force_guide, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails on this addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForceGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.cons_root;
      // This search covers only views beneath rootView, so cons_root is a nested container here,
      // not the root.
      ConstraintLayout consRoot = ViewBindings.findChildViewById(rootView, id);
      if (consRoot == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      // The view at iv_guide must be a RoundedImageView or a subclass, or this assignment throws
      // ClassCastException.
      RoundedImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The top-level element must be a ConstraintLayout for this cast to succeed.
      return new DialogForceGuideBinding((ConstraintLayout) rootView, consRoot, ivGuide, ivNext,
          tvHint, tvTitle);
    }
    // Only one view is reported. If iv_next and tv_title are both absent, id holds R.id.iv_next
    // here, because that lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
