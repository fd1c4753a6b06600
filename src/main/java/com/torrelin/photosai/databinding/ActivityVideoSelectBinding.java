/*
 * Binds layout activity_video_select, which needs four children: a back ImageView, a RecyclerView,
 * a TitleLayout and a TextView. inflate produces the root and delegates to bind, which checks each
 * id in turn. bind throws NullPointerException naming the first absent one, and otherwise builds
 * the binding around the root cast to ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelin.audioformat.ui.view.TitleLayout;
import com.torrelin.photosai.R;

public final class ActivityVideoSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerVideo;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView tvNext;

  private ActivityVideoSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerVideo, @NonNull TitleLayout titleLayout,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerVideo = recyclerVideo;
    this.titleLayout = titleLayout;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching happens separately so bind
    // receives the inflated root, not parent.
    View root = inflater.inflate(R.layout.activity_video_select, parent, false);
    if (attachToParent) {
      // Precondition: a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoSelectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_video;
      RecyclerView recyclerVideo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVideo == null) {
        break missingId;
      }

      // This layout's title view uses the id title_layout, not titleLayout as the sibling bindings
      // do, so the layout's id and this constant must match.
      id = R.id.title_layout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      return new ActivityVideoSelectBinding((ConstraintLayout) rootView, ivBack, recyclerVideo,
          titleLayout, tvNext);
    }
    // id holds the last id tried. If tv_next alone is absent, the message ends with
    // package:id/tv_next after the other three lookups passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
