/*
 * Holds the two views of the fragment_guidance layout that callers touch: a hint TextView and a
 * PhotoDisposeShowView from the app's own ui.view package. inflate creates the tree and passes its
 * root to bind, which finds both views by id, casts the root to ConstraintLayout and throws,
 * naming the first id it cannot find.
 */
package com.torrelin.photosai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelin.photosai.R;
import com.torrelin.photosai.ui.view.PhotoDisposeShowView;

public final class FragmentGuidanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHint;

  /**
   * Looked up with the generic findChildViewById, so the view under view_photo_dispose_show must
   * be a PhotoDisposeShowView, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final PhotoDisposeShowView viewPhotoDisposeShow;

  private FragmentGuidanceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvHint,
      @NonNull PhotoDisposeShowView viewPhotoDisposeShow) {
    this.rootView = rootView;
    this.tvHint = tvHint;
    this.viewPhotoDisposeShow = viewPhotoDisposeShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. Attaching, if requested, is done afterwards by addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuidanceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The lookup runs only after tv_hint is found, so when both views are absent, the error
      // names tv_hint.
      id = R.id.view_photo_dispose_show;
      PhotoDisposeShowView viewPhotoDisposeShow = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoDisposeShow == null) {
        break missingId;
      }

      return new FragmentGuidanceBinding((ConstraintLayout) rootView, tvHint,
          viewPhotoDisposeShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
