/*
 * Binds the picture selection screen: a ConstraintLayout root holding two ImageViews, two
 * RecyclerViews, a TextView and a FrameLayout. inflate builds the tree from
 * activity_select_picture and passes it to bind, which looks up all six ids in a fixed order. bind
 * returns a complete binding or throws on the first id it cannot find.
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

import com.torrelin.photosai.R;

/**
 * Typed references to the views of activity_select_picture. A missing view fails bind() with its id.
 */
public final class ActivitySelectPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivUnfold;

  @NonNull
  public final RecyclerView recyclerGrid;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout viewGalleryList;

  private ActivitySelectPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivUnfold, @NonNull RecyclerView recyclerGrid,
      @NonNull RecyclerView recyclerList, @NonNull TextView tvTitle,
      @NonNull FrameLayout viewGalleryList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivUnfold = ivUnfold;
    this.recyclerGrid = recyclerGrid;
    this.recyclerList = recyclerList;
    this.tvTitle = tvTitle;
    this.viewGalleryList = viewGalleryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is attached to parent by the addView
    // below, and only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_select_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPictureBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it names the missing view. The order is iv_back,
    // iv_unfold, recycler_grid, recycler_list, tv_title, view_gallery_list, and only the first one
    // absent is reported.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_unfold;
      ImageView ivUnfold = ViewBindings.findChildViewById(rootView, id);
      if (ivUnfold == null) {
        break missingId;
      }

      id = R.id.recycler_grid;
      // recycler_grid and recycler_list are both RecyclerViews. The compiler cannot catch a swap
      // between them, so each field relies on its own id.
      RecyclerView recyclerGrid = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGrid == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_gallery_list;
      FrameLayout viewGalleryList = ViewBindings.findChildViewById(rootView, id);
      if (viewGalleryList == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The arguments follow the constructor's order:
      // grid before list.
      return new ActivitySelectPictureBinding((ConstraintLayout) rootView, ivBack, ivUnfold,
          recyclerGrid, recyclerList, tvTitle, viewGalleryList);
    }
    // Reached only through a break. The resource name of the failing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
