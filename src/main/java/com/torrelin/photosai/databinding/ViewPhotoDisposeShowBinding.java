/*
 * Holds typed references to the five child views of the view_photo_dispose_show layout: two
 * RoundedImageViews, an ImageView and two plain Views under a ConstraintLayout root. Both inflate
 * overloads inflate unattached, optionally add the root to a parent, then call bind. bind resolves
 * the children in field order and throws for the first one it cannot find. Nothing here changes
 * after construction.
 */
package com.torrelin.photosai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelin.photosai.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewPhotoDisposeShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivAfter;

  @NonNull
  public final RoundedImageView ivBefore;

  @NonNull
  public final ImageView ivDrag;

  /**
   * Typed as plain View, so only View methods are available on these two without a cast.
   */
  @NonNull
  public final View viewDragLine;

  @NonNull
  public final View viewDragMoveLine;

  /**
   * Only bind calls this, passing the views in the order it looks them up.
   */
  private ViewPhotoDisposeShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivAfter, @NonNull RoundedImageView ivBefore,
      @NonNull ImageView ivDrag, @NonNull View viewDragLine, @NonNull View viewDragMoveLine) {
    this.rootView = rootView;
    this.ivAfter = ivAfter;
    this.ivBefore = ivBefore;
    this.ivDrag = ivDrag;
    this.viewDragLine = viewDragLine;
    this.viewDragMoveLine = viewDragMoveLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoDisposeShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoDisposeShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's own root, which bind needs to search
    // and cast.
    View root = inflater.inflate(R.layout.view_photo_dispose_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoDisposeShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.iv_after;
      RoundedImageView ivAfter = ViewBindings.findChildViewById(rootView, id);
      if (ivAfter == null) {
        break missingId;
      }

      id = R.id.iv_before;
      RoundedImageView ivBefore = ViewBindings.findChildViewById(rootView, id);
      if (ivBefore == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.view_drag_line;
      // The request is only for a View, so any view type carrying this id is accepted; the lookup
      // fails only when the id is absent.
      View viewDragLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDragLine == null) {
        break missingId;
      }

      id = R.id.view_drag_move_line;
      View viewDragMoveLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDragMoveLine == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout or this cast throws ClassCastException after all
      // five lookups succeed.
      return new ViewPhotoDisposeShowBinding((ConstraintLayout) rootView, ivAfter, ivBefore, ivDrag,
          viewDragLine, viewDragMoveLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
