/*
 * Holds typed references to the views of the dialog_buy_use_count layout so callers need no id
 * lookups of their own. Both inflate overloads end in bind, and a caller can also call bind
 * directly on a tree it has already inflated. bind looks up six child views by id and builds an
 * instance only when every one is found. The instance keeps the root ConstraintLayout, which
 * getRoot returns, next to the child fields, and none of them change after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelin.photosai.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class DialogBuyUseCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consRoot;

  @NonNull
  public final ImageView ivBuy;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TextView tvPriceHint;

  /**
   * Private, so bind is the only way to get an instance, and every view passed in here has already
   * been checked for null.
   */
  private DialogBuyUseCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consRoot, @NonNull ImageView ivBuy, @NonNull ImageView ivClose,
      @NonNull FrameLayout layoutLoading, @NonNull SpinKitView spinKit,
      @NonNull TextView tvPriceHint) {
    this.rootView = rootView;
    this.consRoot = consRoot;
    this.ivBuy = ivBuy;
    this.ivClose = ivClose;
    this.layoutLoading = layoutLoading;
    this.spinKit = spinKit;
    this.tvPriceHint = tvPriceHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyUseCountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent, and the caller must add
    // getRoot() to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyUseCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is asked for. The parent, if given, only supplies
    // layout params, and the view is added by hand below. This way bind receives the inflated
    // root; with attachToRoot true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_buy_use_count, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyUseCountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.cons_root;
      // findChildViewById searches only beneath rootView, so cons_root here is a nested layout, a
      // different view from the one getRoot returns.
      ConstraintLayout consRoot = ViewBindings.findChildViewById(rootView, id);
      if (consRoot == null) {
        break missingId;
      }

      id = R.id.iv_buy;
      ImageView ivBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.tv_price_hint;
      TextView tvPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceHint == null) {
        break missingId;
      }

      // The cast needs the layout's top-level element to be a ConstraintLayout. Any other root
      // type fails with ClassCastException, but only after all six lookups have passed.
      return new DialogBuyUseCountBinding((ConstraintLayout) rootView, consRoot, ivBuy, ivClose,
          layoutLoading, spinKit, tvPriceHint);
    }
    // Lookups run in a fixed order, so only the first absent view is reported. If cons_root is
    // found but iv_buy is not, id still holds R.id.iv_buy here, and the message ends with that
    // view's full resource name, in the form package:id/iv_buy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
