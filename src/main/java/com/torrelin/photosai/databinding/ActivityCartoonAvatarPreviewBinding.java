/*
 * Holds the views of the cartoon avatar preview layout as final fields set once by the private
 * constructor, so the screen reaches btnUser, ivBack, ivPhoto and the two recycler views without
 * lookups. Both inflate overloads finish in bind, which checks five ids in a fixed order and
 * builds the object only if all are present. The root must be a ConstraintLayout because bind
 * casts it.
 */
package com.torrelin.photosai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelin.photosai.R;

/**
 * Typed references to the views of activity_cartoon_avatar_preview. A missing view fails bind() with its id.
 */
public final class ActivityCartoonAvatarPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUser;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final RecyclerView recyclerCartoonAvatar;

  @NonNull
  public final RecyclerView recyclerCartoonAvatarHint;

  private ActivityCartoonAvatarPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnUser, @NonNull ImageView ivBack, @NonNull ImageView ivPhoto,
      @NonNull RecyclerView recyclerCartoonAvatar,
      @NonNull RecyclerView recyclerCartoonAvatarHint) {
    this.rootView = rootView;
    this.btnUser = btnUser;
    this.ivBack = ivBack;
    this.ivPhoto = ivPhoto;
    this.recyclerCartoonAvatar = recyclerCartoonAvatar;
    this.recyclerCartoonAvatarHint = recyclerCartoonAvatarHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartoonAvatarPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is returned detached and without layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartoonAvatarPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps attaching under this method's control. When attachToParent is
    // true the root is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_cartoon_avatar_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartoonAvatarPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out of this block with id still naming that view, which the
    // code after the block reports.
    missingId: {
      id = R.id.btn_user;
      Button btnUser = ViewBindings.findChildViewById(rootView, id);
      if (btnUser == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.recycler_cartoon_avatar;
      RecyclerView recyclerCartoonAvatar = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCartoonAvatar == null) {
        break missingId;
      }

      id = R.id.recycler_cartoon_avatar_hint;
      RecyclerView recyclerCartoonAvatarHint = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCartoonAvatarHint == null) {
        break missingId;
      }

      return new ActivityCartoonAvatarPreviewBinding((ConstraintLayout) rootView, btnUser, ivBack,
          ivPhoto, recyclerCartoonAvatar, recyclerCartoonAvatarHint);
    }
    // A layout lacking recycler_cartoon_avatar_hint fails at the fifth and last lookup, after four
    // views were already found, so the message ends in id/recycler_cartoon_avatar_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
