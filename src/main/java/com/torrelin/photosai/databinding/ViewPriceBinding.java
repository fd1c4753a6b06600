/*
 * Gives typed access to three ImageViews in the view_price layout under a ConstraintLayout root.
 * inflate creates the view tree and passes it to bind. bind finds the children in the order one,
 * three, two, then builds the binding. If any child is absent, bind throws instead, naming the
 * first id not found.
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

public final class ViewPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPriceOne;

  @NonNull
  public final ImageView ivPriceThree;

  @NonNull
  public final ImageView ivPriceTwo;

  /**
   * Parameters run one, three, two rather than in numeric order, and bind passes them the same
   * way. All three are ImageView, so reordering them here without matching bind would compile but
   * silently swap fields.
   */
  private ViewPriceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPriceOne,
      @NonNull ImageView ivPriceThree, @NonNull ImageView ivPriceTwo) {
    this.rootView = rootView;
    this.ivPriceOne = ivPriceOne;
    this.ivPriceThree = ivPriceThree;
    this.ivPriceTwo = ivPriceTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; attaching, when asked for,
    // happens below.
    View root = inflater.inflate(R.layout.view_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPriceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.iv_price_one;
      ImageView ivPriceOne = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceOne == null) {
        break missingId;
      }

      id = R.id.iv_price_three;
      ImageView ivPriceThree = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceThree == null) {
        break missingId;
      }

      id = R.id.iv_price_two;
      ImageView ivPriceTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceTwo == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ViewPriceBinding((ConstraintLayout) rootView, ivPriceOne, ivPriceThree, ivPriceTwo
          );
    }
    // Reached only by a break, so id names the single lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
