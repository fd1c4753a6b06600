/*
 * Binds the view_empty_data layout, rooted at a FrameLayout, and exposes its image, linear layout,
 * progress bar and text view as final fields. Callers go through inflate or bind. bind resolves
 * the four children in a fixed order and either returns a complete binding or throws for the first
 * absent one, so no field is ever null.
 */
package com.torrelin.photosai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelin.photosai.R;

public final class ViewEmptyDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final LinearLayout linearLoading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLoadEmptyData;

  /**
   * Only bind calls this, passing views in the same order it found them.
   */
  private ViewEmptyDataBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivHint,
      @NonNull LinearLayout linearLoading, @NonNull ProgressBar progressBar,
      @NonNull TextView tvLoadEmptyData) {
    this.rootView = rootView;
    this.ivHint = ivHint;
    this.linearLoading = linearLoading;
    this.progressBar = progressBar;
    this.tvLoadEmptyData = tvLoadEmptyData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place getRoot into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the FrameLayout from the layout, not the parent;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.view_empty_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.linear_loading;
      LinearLayout linearLoading = ViewBindings.findChildViewById(rootView, id);
      if (linearLoading == null) {
        break missingId;
      }

      // This id is camel case unlike the others, so renaming it in the layout means renaming
      // R.id.progressBar here too.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_load_empty_data;
      TextView tvLoadEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadEmptyData == null) {
        break missingId;
      }

      // The cast requires the root view to be a FrameLayout; a different root type throws
      // ClassCastException.
      return new ViewEmptyDataBinding((FrameLayout) rootView, ivHint, linearLoading, progressBar,
          tvLoadEmptyData);
    }
    // Runs only after a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
