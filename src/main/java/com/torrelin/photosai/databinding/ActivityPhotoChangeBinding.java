/*
 * Binds the views of the activity_photo_change layout to typed, final fields. inflate creates the
 * tree and hands its root to bind, and bind can also be called on a root that was inflated
 * elsewhere. bind checks ten required ids in a fixed order and constructs the object only when all
 * of them are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.torrelin.photosai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.enjoytoday.shadow.ShadowLayout;

import com.torrelin.audioformat.ui.view.TitleLayout;
import com.torrelin.photosai.R;
import com.torrelin.photosai.ui.view.PhotoDisposeShowView;

/**
 * Two RecyclerView fields and two Button fields share a type, so callers must pick by field rather
 * than by class.
 */
public final class ActivityPhotoChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFreeTrial;

  @NonNull
  public final Button btnUser;

  @NonNull
  public final ConstraintLayout consBottom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerPhotoChange;

  @NonNull
  public final RecyclerView recyclerPhotoChangeHint;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PhotoDisposeShowView viewPhotoDisposeShow;

  /**
   * Private and reached only from bind, after each argument has been found non-null. It stores
   * references and nothing else.
   */
  private ActivityPhotoChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFreeTrial, @NonNull Button btnUser,
      @NonNull ConstraintLayout consBottom, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerPhotoChange, @NonNull RecyclerView recyclerPhotoChangeHint,
      @NonNull ShadowLayout shadowLayout, @NonNull TitleLayout titleLayout, @NonNull TextView tvTitle,
      @NonNull PhotoDisposeShowView viewPhotoDisposeShow) {
    this.rootView = rootView;
    this.btnFreeTrial = btnFreeTrial;
    this.btnUser = btnUser;
    this.consBottom = consBottom;
    this.ivBack = ivBack;
    this.recyclerPhotoChange = recyclerPhotoChange;
    this.recyclerPhotoChangeHint = recyclerPhotoChangeHint;
    this.shadowLayout = shadowLayout;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
    this.viewPhotoDisposeShow = viewPhotoDisposeShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The actual attach is the separate addView
    // step below.
    View root = inflater.inflate(R.layout.activity_photo_change, parent, false);
    // A true flag requires a non-null parent. The root is attached before bind, so it stays
    // attached even when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the root's descendants by id. The root itself must be a ConstraintLayout, since
   * the constructor call casts it.
   */
  @NonNull
  public static ActivityPhotoChangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Assigning id before each search keeps it pointing at the view being checked, so a break
    // carries the right id out. Example: if btn_user and tv_title are both missing, btn_user is
    // reported and tv_title is never searched.
    missingId: {
      id = R.id.btn_free_trial;
      Button btnFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeTrial == null) {
        break missingId;
      }

      id = R.id.btn_user;
      Button btnUser = ViewBindings.findChildViewById(rootView, id);
      if (btnUser == null) {
        break missingId;
      }

      id = R.id.cons_bottom;
      ConstraintLayout consBottom = ViewBindings.findChildViewById(rootView, id);
      if (consBottom == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_photo_change;
      RecyclerView recyclerPhotoChange = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPhotoChange == null) {
        break missingId;
      }

      id = R.id.recycler_photo_change_hint;
      RecyclerView recyclerPhotoChangeHint = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPhotoChangeHint == null) {
        break missingId;
      }

      id = R.id.shadowLayout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_photo_dispose_show;
      PhotoDisposeShowView viewPhotoDisposeShow = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoDisposeShow == null) {
        break missingId;
      }

      // Reached only when all ten views were found. A wrong root class fails here with
      // ClassCastException, not with the missing-view message.
      return new ActivityPhotoChangeBinding((ConstraintLayout) rootView, btnFreeTrial, btnUser,
          consBottom, ivBack, recyclerPhotoChange, recyclerPhotoChangeHint, shadowLayout,
          titleLayout, tvTitle, viewPhotoDisposeShow);
    }
    // getResourceName gives the full resource name of the id that caused the break, such as
    // com.torrelin.photosai:id/btn_user.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
