/*
 * Binds the dynamic template screen to typed fields: a ConstraintLayout root with a Button, an
 * ImageView and a RecyclerView below it. A binding exists only when all three views were found,
 * whether it was built through inflate or through bind.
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
 * Typed references to the views of activity_select_dynamic_template. A missing view fails bind() with its id.
 */
public final class ActivitySelectDynamicTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerDynamicTemplate;

  private ActivitySelectDynamicTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerDynamicTemplate) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivBack = ivBack;
    this.recyclerDynamicTemplate = recyclerDynamicTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDynamicTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDynamicTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params only. The root is added to parent just once,
    // below, when attachToParent is true, and that case needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_select_dynamic_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDynamicTemplateBinding bind(@NonNull View rootView) {
    // Each step stores the id before it searches, so a break leaves the failing id here. Because
    // the checks are ordered, if btn_next and recycler_dynamic_template are both absent, btn_next
    // is reported.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_dynamic_template;
      RecyclerView recyclerDynamicTemplate = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDynamicTemplate == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which fails with ClassCastException if the layout's
      // root is another type.
      return new ActivitySelectDynamicTemplateBinding((ConstraintLayout) rootView, btnNext, ivBack,
          recyclerDynamicTemplate);
    }
    // This line follows only a break. It converts the numeric id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
