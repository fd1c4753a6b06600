/*
 * Holds the views of the dynamic photo show layout as final fields set once by the private
 * constructor: btnUser, ivBack, ivPhoto and the two recycler views. Both inflate overloads end in
 * bind, which tries five ids in a fixed order and builds the object only when all are found. The
 * root must be a ConstraintLayout, as bind casts it.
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
 * Typed references to the views of activity_dynamic_photo_show. A missing view fails bind() with its id.
 */
public final class ActivityDynamicPhotoShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUser;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final RecyclerView recyclerDynamicPhoto;

  @NonNull
  public final RecyclerView recyclerDynamicPhotoHint;

  private ActivityDynamicPhotoShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnUser, @NonNull ImageView ivBack, @NonNull ImageView ivPhoto,
      @NonNull RecyclerView recyclerDynamicPhoto, @NonNull RecyclerView recyclerDynamicPhotoHint) {
    this.rootView = rootView;
    this.btnUser = btnUser;
    this.ivBack = ivBack;
    this.ivPhoto = ivPhoto;
    this.recyclerDynamicPhoto = recyclerDynamicPhoto;
    this.recyclerDynamicPhotoHint = recyclerDynamicPhotoHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicPhotoShowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned on its own and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicPhotoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching happens next only when asked, and then parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_dynamic_photo_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicPhotoShowBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block while id still names the view that was
    // missing.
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

      id = R.id.recycler_dynamic_photo;
      RecyclerView recyclerDynamicPhoto = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDynamicPhoto == null) {
        break missingId;
      }

      id = R.id.recycler_dynamic_photo_hint;
      RecyclerView recyclerDynamicPhotoHint = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDynamicPhotoHint == null) {
        break missingId;
      }

      // Reached only after all five views were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityDynamicPhotoShowBinding((ConstraintLayout) rootView, btnUser, ivBack,
          ivPhoto, recyclerDynamicPhoto, recyclerDynamicPhotoHint);
    }
    // For example, if only recycler_dynamic_photo is missing, the fourth lookup fails and the
    // message ends in id/recycler_dynamic_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
