/*
 * Exposes typed references to one image view and seven text views of the dialog_warm_prompt
 * layout, whose root is a FrameLayout. inflate builds the tree with attachToRoot false, attaches
 * it to parent on request and passes it to bind. bind looks up each view by id, in alphabetical
 * order of the field names, and builds the object only when all eight are found; otherwise it
 * throws, reporting the first absent id. The references are final and set once.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelin.photosai.R;

public final class DialogWarmPromptBinding implements ViewBinding {
  /**
   * bind casts the given root to FrameLayout, so the layout's root must be a FrameLayout or
   * binding throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivExternalStorage;

  /**
   * tvAgree and tvNoAgree are plain TextViews here, and this class attaches no click handling to
   * them.
   */
  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvExternalStorage;

  @NonNull
  public final TextView tvExternalStorageDetails;

  @NonNull
  public final TextView tvNoAgree;

  @NonNull
  public final TextView tvPermissionHint;

  @NonNull
  public final TextView tvServiceAgreementHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private and reached only through bind, which passes non-null arguments in
   * the same order as its lookups.
   */
  private DialogWarmPromptBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivExternalStorage, @NonNull TextView tvAgree,
      @NonNull TextView tvExternalStorage, @NonNull TextView tvExternalStorageDetails,
      @NonNull TextView tvNoAgree, @NonNull TextView tvPermissionHint,
      @NonNull TextView tvServiceAgreementHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivExternalStorage = ivExternalStorage;
    this.tvAgree = tvAgree;
    this.tvExternalStorage = tvExternalStorage;
    this.tvExternalStorageDetails = tvExternalStorageDetails;
    this.tvNoAgree = tvNoAgree;
    this.tvPermissionHint = tvPermissionHint;
    this.tvServiceAgreementHint = tvServiceAgreementHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarmPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarmPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root itself, which bind
    // expects.
    View root = inflater.inflate(R.layout.dialog_warm_prompt, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if tv_permission_hint is absent, the first five lookups succeed, id is set to
   * R.id.tv_permission_hint, the null check breaks out of the block, and that id's name goes into
   * the exception; later ids are never checked.
   */
  @NonNull
  public static DialogWarmPromptBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_external_storage;
      ImageView ivExternalStorage = ViewBindings.findChildViewById(rootView, id);
      if (ivExternalStorage == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_external_storage;
      TextView tvExternalStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvExternalStorage == null) {
        break missingId;
      }

      id = R.id.tv_external_storage_details;
      TextView tvExternalStorageDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvExternalStorageDetails == null) {
        break missingId;
      }

      id = R.id.tv_no_agree;
      TextView tvNoAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAgree == null) {
        break missingId;
      }

      id = R.id.tv_permission_hint;
      TextView tvPermissionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionHint == null) {
        break missingId;
      }

      id = R.id.tv_service_agreement_hint;
      TextView tvServiceAgreementHint = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceAgreementHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogWarmPromptBinding((FrameLayout) rootView, ivExternalStorage, tvAgree,
          tvExternalStorage, tvExternalStorageDetails, tvNoAgree, tvPermissionHint,
          tvServiceAgreementHint, tvTitle);
    }
    // getResourceName turns the numeric id into its package-qualified name, and it can itself
    // throw if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
