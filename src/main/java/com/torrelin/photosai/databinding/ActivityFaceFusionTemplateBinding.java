/*
 * Holds the single ivBack view of the face fusion template layout next to its ConstraintLayout
 * root. Both inflate overloads end in bind, which builds the object only if iv_back exists.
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

/**
 * Typed references to the views of activity_face_fusion_template. A missing view fails bind() with its id.
 */
public final class ActivityFaceFusionTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  private ActivityFaceFusionTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceFusionTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return the root detached, without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceFusionTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done just below, not by the inflater, and only when asked; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_face_fusion_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceFusionTemplateBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, any failure leaves id at iv_back, so the error always names
    // id/iv_back. A root that is not a ConstraintLayout fails the cast instead.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      return new ActivityFaceFusionTemplateBinding((ConstraintLayout) rootView, ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
