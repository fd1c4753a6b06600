/*
 * Wraps the dialog_photo_dispose_loading layout. inflate creates the view tree and passes its root
 * to bind, which fetches two buttons, separate loading and failure containers, a rounded photo
 * view, a progress bar and two texts by id. The private constructor receives all eight only when
 * each lookup succeeds. Both the loading and failure containers are held at once, so a caller can
 * switch between those two parts of the dialog through the same binding.
 */
package com.torrelin.photosai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelin.photosai.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogPhotoDisposeLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCheckResult;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ConstraintLayout consDisposeFail;

  @NonNull
  public final ConstraintLayout consDisposeLoading;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvDisposeFail;

  @NonNull
  public final TextView tvDisposeLoading;

  /**
   * Private; bind is the sole caller and only reaches it once all eight views are found.
   */
  private DialogPhotoDisposeLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCheckResult, @NonNull Button btnOk,
      @NonNull ConstraintLayout consDisposeFail, @NonNull ConstraintLayout consDisposeLoading,
      @NonNull RoundedImageView ivPhoto, @NonNull ProgressBar progress,
      @NonNull TextView tvDisposeFail, @NonNull TextView tvDisposeLoading) {
    this.rootView = rootView;
    this.btnCheckResult = btnCheckResult;
    this.btnOk = btnOk;
    this.consDisposeFail = consDisposeFail;
    this.consDisposeLoading = consDisposeLoading;
    this.ivPhoto = ivPhoto;
    this.progress = progress;
    this.tvDisposeFail = tvDisposeFail;
    this.tvDisposeLoading = tvDisposeLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoDisposeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoDisposeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attachment happens only through the addView branch. A given
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.dialog_photo_dispose_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoDisposeLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The search order follows the fields. If cons_dispose_loading is absent, btnCheckResult,
    // btnOk and consDisposeFail are found and discarded, and id stays R.id.cons_dispose_loading.
    missingId: {
      id = R.id.btn_check_result;
      Button btnCheckResult = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckResult == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cons_dispose_fail;
      ConstraintLayout consDisposeFail = ViewBindings.findChildViewById(rootView, id);
      if (consDisposeFail == null) {
        break missingId;
      }

      id = R.id.cons_dispose_loading;
      ConstraintLayout consDisposeLoading = ViewBindings.findChildViewById(rootView, id);
      if (consDisposeLoading == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      // The lookup result is cast to RoundedImageView on assignment, so a view of a different
      // class under iv_photo throws ClassCastException instead of breaking out.
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The same R.id.progress value is looked up in dialog_menu_details too. The search is
      // confined to this root's tree, so the two layouts do not interfere.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_dispose_fail;
      TextView tvDisposeFail = ViewBindings.findChildViewById(rootView, id);
      if (tvDisposeFail == null) {
        break missingId;
      }

      id = R.id.tv_dispose_loading;
      TextView tvDisposeLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvDisposeLoading == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new DialogPhotoDisposeLoadingBinding((ConstraintLayout) rootView, btnCheckResult,
          btnOk, consDisposeFail, consDisposeLoading, ivPhoto, progress, tvDisposeFail,
          tvDisposeLoading);
    }
    // Converts the failing id to its resource name for the exception, which identifies the first
    // view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
