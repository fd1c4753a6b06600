/*
 * Wraps the dialog_menu_details layout. inflate creates the view tree and passes its root to bind.
 * bind finds the back icon, progress bar, TitleLayout, title text and WebView by id and stores
 * them in public final fields. Construction only succeeds when all five exist under a
 * ConstraintLayout root, so code holding a binding can use each field without a null check.
 */
package com.torrelin.photosai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelin.audioformat.ui.view.TitleLayout;
import com.torrelin.photosai.R;

public final class DialogMenuDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webService;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private DialogMenuDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ProgressBar progress, @NonNull TitleLayout titleLayout, @NonNull TextView tvTitle,
      @NonNull WebView webService) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.progress = progress;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
    this.webService = webService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMenuDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and keeps only the layout params
    // written in the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only shapes the root's layout params. Attaching happens in the
    // branch below, which throws on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_menu_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in field order. If progress is missing, ivBack has already been found
    // but is discarded, and id still equals R.id.progress when the block is left.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_service;
      WebView webService = ViewBindings.findChildViewById(rootView, id);
      if (webService == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogMenuDetailsBinding((ConstraintLayout) rootView, ivBack, progress,
          titleLayout, tvTitle, webService);
    }
    // Turns the failing id back into its resource name, so the exception names the exact view that
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
