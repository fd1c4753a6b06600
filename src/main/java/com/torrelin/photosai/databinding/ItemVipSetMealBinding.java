/*
 * Wraps one inflated item_vip_set_meal layout so callers reach its ten child views through typed
 * final fields instead of repeated lookups. Both inflate overloads end in bind, which finds each
 * child by resource id and fails fast on the first one that is absent. Only when all ten are found
 * does bind call the private constructor. The binding holds no mutable state: every field is
 * assigned once and keeps pointing at the same view for the binding's whole life.
 */
package com.torrelin.photosai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelin.photosai.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemVipSetMealBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which satisfies the ViewBinding contract
   * while returning the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consPrice;

  @NonNull
  public final RoundedImageView ivHintBg;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RoundedImageView ivSelectBg;

  @NonNull
  public final TextView tvBuyHint;

  @NonNull
  public final TextView tvBuyPrice;

  @NonNull
  public final TextView tvBuyPriceSymbol;

  @NonNull
  public final TextView tvBuySubtitle;

  @NonNull
  public final TextView tvBuyTitle;

  @NonNull
  public final TextView tvDiscount;

  /**
   * Private, so bind is the only way to build an instance; that is what lets every field be marked
   * non-null.
   */
  private ItemVipSetMealBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consPrice, @NonNull RoundedImageView ivHintBg,
      @NonNull ImageView ivSelect, @NonNull RoundedImageView ivSelectBg,
      @NonNull TextView tvBuyHint, @NonNull TextView tvBuyPrice,
      @NonNull TextView tvBuyPriceSymbol, @NonNull TextView tvBuySubtitle,
      @NonNull TextView tvBuyTitle, @NonNull TextView tvDiscount) {
    this.rootView = rootView;
    this.consPrice = consPrice;
    this.ivHintBg = ivHintBg;
    this.ivSelect = ivSelect;
    this.ivSelectBg = ivSelectBg;
    this.tvBuyHint = tvBuyHint;
    this.tvBuyPrice = tvBuyPrice;
    this.tvBuyPriceSymbol = tvBuyPriceSymbol;
    this.tvBuySubtitle = tvBuySubtitle;
    this.tvBuyTitle = tvBuyTitle;
    this.tvDiscount = tvDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipSetMealBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build layout params from,
    // so the caller must add getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipSetMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the item view itself rather than
    // the parent, and the parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.item_vip_set_meal, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root pointing at the item view that bind expects; callers passing
      // true must also supply a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipSetMealBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      // Lookups run in field order and the first null breaks out of the block, so later ids are
      // never checked. For example, if iv_hint_bg is absent, id still holds R.id.iv_hint_bg at the
      // break, and the message names it even when tv_discount is also absent.
      id = R.id.cons_price;
      ConstraintLayout consPrice = ViewBindings.findChildViewById(rootView, id);
      if (consPrice == null) {
        break missingId;
      }

      id = R.id.iv_hint_bg;
      RoundedImageView ivHintBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHintBg == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_select_bg;
      RoundedImageView ivSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectBg == null) {
        break missingId;
      }

      id = R.id.tv_buy_hint;
      TextView tvBuyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyHint == null) {
        break missingId;
      }

      id = R.id.tv_buy_price;
      TextView tvBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPrice == null) {
        break missingId;
      }

      id = R.id.tv_buy_price_symbol;
      TextView tvBuyPriceSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPriceSymbol == null) {
        break missingId;
      }

      id = R.id.tv_buy_subtitle;
      TextView tvBuySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySubtitle == null) {
        break missingId;
      }

      id = R.id.tv_buy_title;
      TextView tvBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTitle == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException, but only after all ten lookups succeed.
      return new ItemVipSetMealBinding((ConstraintLayout) rootView, consPrice, ivHintBg, ivSelect,
          ivSelectBg, tvBuyHint, tvBuyPrice, tvBuyPriceSymbol, tvBuySubtitle, tvBuyTitle,
          tvDiscount);
    }
    // Reached only through a break; getResourceName turns the stored int id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
