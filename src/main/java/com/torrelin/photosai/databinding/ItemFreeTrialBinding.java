/*
 * Binds the item_free_trial layout to its root ConstraintLayout and two RoundedImageView children.
 * inflate creates the tree without attaching it, optionally adds it to the parent, then calls
 * bind. bind looks up iv_after and then iv_text_bg and throws a NullPointerException naming
 * whichever is missing first.
 */
package com.torrelin.photosai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelin.photosai.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFreeTrialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivAfter;

  @NonNull
  public final RoundedImageView ivTextBg;

  private ItemFreeTrialBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivAfter, @NonNull RoundedImageView ivTextBg) {
    this.rootView = rootView;
    this.ivAfter = ivAfter;
    this.ivTextBg = ivTextBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreeTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_free_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreeTrialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_after;
      // The generic lookup is cast to RoundedImageView here, so a view with this id of another
      // class throws ClassCastException instead of reaching the missing-id path.
      RoundedImageView ivAfter = ViewBindings.findChildViewById(rootView, id);
      if (ivAfter == null) {
        break missingId;
      }

      id = R.id.iv_text_bg;
      RoundedImageView ivTextBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTextBg == null) {
        break missingId;
      }

      // Both views exist at this point; the root cast is the last check that can still fail.
      return new ItemFreeTrialBinding((ConstraintLayout) rootView, ivAfter, ivTextBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If iv_after is absent, iv_text_bg is never searched, and the message names iv_after.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
