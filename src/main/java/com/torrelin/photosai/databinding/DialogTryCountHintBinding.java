/*
 * Wraps the dialog_try_count_hint layout, whose root is the only view it references, so bind does
 * no child lookups and just checks and casts the root. inflate builds the tree, optionally
 * attaches it to parent, then delegates to bind.
 */
package com.torrelin.photosai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrelin.photosai.R;

public final class DialogTryCountHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogTryCountHintBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTryCountHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTryCountHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_try_count_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTryCountHintBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds; without this check, a null root would produce a
    // binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogTryCountHintBinding((ConstraintLayout) rootView);
  }
}
