/*
 * Binds the item_history_content layout: the root ConstraintLayout plus seven views inside it,
 * exposed as final fields. inflate creates the tree, optionally attaches it, and passes the root
 * to bind. bind checks each id in declaration order and either builds the object through the
 * private constructor or throws a NullPointerException naming the first id it did not find. No
 * lookup happens after construction.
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

import com.torrelin.photosai.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemHistoryContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consDisposeLoading;

  @NonNull
  public final FrameLayout frameCheck;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivDisposeLoading;

  @NonNull
  public final ImageView ivUncheck;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvDisposeLoading;

  private ItemHistoryContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consDisposeLoading, @NonNull FrameLayout frameCheck,
      @NonNull RoundedImageView ivCover, @NonNull ImageView ivDisposeLoading,
      @NonNull ImageView ivUncheck, @NonNull ImageView ivVideo,
      @NonNull TextView tvDisposeLoading) {
    this.rootView = rootView;
    this.consDisposeLoading = consDisposeLoading;
    this.frameCheck = frameCheck;
    this.ivCover = ivCover;
    this.ivDisposeLoading = ivDisposeLoading;
    this.ivUncheck = ivUncheck;
    this.ivVideo = ivVideo;
    this.tvDisposeLoading = tvDisposeLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item's own root for bind. The parent, if
    // given, still supplies layout params, and a true attachToParent then requires it to be
    // non-null.
    View root = inflater.inflate(R.layout.item_history_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search below rootView through each child's findViewById, so nested views are found
      // too. The generic result is cast to the declared type here, so a view of the wrong class
      // throws ClassCastException.
      id = R.id.cons_dispose_loading;
      ConstraintLayout consDisposeLoading = ViewBindings.findChildViewById(rootView, id);
      if (consDisposeLoading == null) {
        break missingId;
      }

      id = R.id.frame_check;
      FrameLayout frameCheck = ViewBindings.findChildViewById(rootView, id);
      if (frameCheck == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_dispose_loading;
      ImageView ivDisposeLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivDisposeLoading == null) {
        break missingId;
      }

      id = R.id.iv_uncheck;
      ImageView ivUncheck = ViewBindings.findChildViewById(rootView, id);
      if (ivUncheck == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // Last check: if only this view is absent, every earlier lookup succeeds and id holds
      // R.id.tv_dispose_loading when the block exits.
      id = R.id.tv_dispose_loading;
      TextView tvDisposeLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvDisposeLoading == null) {
        break missingId;
      }

      // Arguments must stay in constructor order; ivDisposeLoading, ivUncheck and ivVideo share a
      // type, so swapping them would still type-check and bind the wrong views.
      return new ItemHistoryContentBinding((ConstraintLayout) rootView, consDisposeLoading,
          frameCheck, ivCover, ivDisposeLoading, ivUncheck, ivVideo, tvDisposeLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not caught and passes up through bind and inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
