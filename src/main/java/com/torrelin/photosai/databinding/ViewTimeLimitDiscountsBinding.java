/*
 * Holds typed references to the 26 child views of the view_time_limit_discounts layout: four
 * ConstraintLayouts, one ImageView, nineteen TextViews, one plain View and one PriceView. Both
 * inflate overloads inflate that layout and pass the result to bind. bind looks up each required
 * child by ID in a fixed order, then either builds the binding through the private constructor or
 * throws at the first ID it cannot find. The root must be a ConstraintLayout, and every field is
 * final and set once, so a binding never changes after bind returns.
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
import com.torrelin.photosai.ui.view.PriceView;

/**
 * Implements ViewBinding so code that handles bindings in general can reach the root through
 * getRoot without knowing this layout.
 */
public final class ViewTimeLimitDiscountsBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot; it is the same object
   * bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is set once in the constructor from a view that bind found by its
   * layout ID, so none is null once a binding exists.
   */
  @NonNull
  public final ConstraintLayout consCountDown;

  @NonNull
  public final ConstraintLayout consPrice;

  @NonNull
  public final ConstraintLayout consTimeLimitDiscounts;

  @NonNull
  public final ConstraintLayout consTimer;

  @NonNull
  public final ImageView ivGetCoupon;

  @NonNull
  public final TextView tvCountDownHint;

  @NonNull
  public final TextView tvFlashSale;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvMinuteNumber;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvOriginalPriceNumber;

  @NonNull
  public final TextView tvPreferentialQuota;

  @NonNull
  public final TextView tvPromotion;

  @NonNull
  public final TextView tvPromotionNumber;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvSecondNumber;

  @NonNull
  public final TextView tvTimeLimitDiscounts;

  @NonNull
  public final TextView tvTimeLimitDiscountsDetail;

  @NonNull
  public final TextView tvTimeLimitDiscountsSymbol;

  @NonNull
  public final TextView tvTimerHint;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalPriceNumber;

  @NonNull
  public final TextView tvUseCoupon;

  @NonNull
  public final TextView tvUseCouponState;

  @NonNull
  public final View viewLine;

  @NonNull
  public final PriceView viewTimeLimitDiscounts;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked that every
   * argument is non-null; the arguments come in the same order as the lookups there.
   */
  private ViewTimeLimitDiscountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consCountDown, @NonNull ConstraintLayout consPrice,
      @NonNull ConstraintLayout consTimeLimitDiscounts, @NonNull ConstraintLayout consTimer,
      @NonNull ImageView ivGetCoupon, @NonNull TextView tvCountDownHint,
      @NonNull TextView tvFlashSale, @NonNull TextView tvMinute, @NonNull TextView tvMinuteNumber,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvOriginalPriceNumber,
      @NonNull TextView tvPreferentialQuota, @NonNull TextView tvPromotion,
      @NonNull TextView tvPromotionNumber, @NonNull TextView tvSecond,
      @NonNull TextView tvSecondNumber, @NonNull TextView tvTimeLimitDiscounts,
      @NonNull TextView tvTimeLimitDiscountsDetail, @NonNull TextView tvTimeLimitDiscountsSymbol,
      @NonNull TextView tvTimerHint, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvTotalPriceNumber, @NonNull TextView tvUseCoupon,
      @NonNull TextView tvUseCouponState, @NonNull View viewLine,
      @NonNull PriceView viewTimeLimitDiscounts) {
    this.rootView = rootView;
    this.consCountDown = consCountDown;
    this.consPrice = consPrice;
    this.consTimeLimitDiscounts = consTimeLimitDiscounts;
    this.consTimer = consTimer;
    this.ivGetCoupon = ivGetCoupon;
    this.tvCountDownHint = tvCountDownHint;
    this.tvFlashSale = tvFlashSale;
    this.tvMinute = tvMinute;
    this.tvMinuteNumber = tvMinuteNumber;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvOriginalPriceNumber = tvOriginalPriceNumber;
    this.tvPreferentialQuota = tvPreferentialQuota;
    this.tvPromotion = tvPromotion;
    this.tvPromotionNumber = tvPromotionNumber;
    this.tvSecond = tvSecond;
    this.tvSecondNumber = tvSecondNumber;
    this.tvTimeLimitDiscounts = tvTimeLimitDiscounts;
    this.tvTimeLimitDiscountsDetail = tvTimeLimitDiscountsDetail;
    this.tvTimeLimitDiscountsSymbol = tvTimeLimitDiscountsSymbol;
    this.tvTimerHint = tvTimerHint;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceNumber = tvTotalPriceNumber;
    this.tvUseCoupon = tvUseCoupon;
    this.tvUseCouponState = tvUseCouponState;
    this.viewLine = viewLine;
    this.viewTimeLimitDiscounts = viewTimeLimitDiscounts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Declared as ConstraintLayout rather than View, a covariant override of ViewBinding's
    // getRoot, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ViewTimeLimitDiscountsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the layout_width
    // and layout_height set on the layout's root are dropped; use the three-argument form with the
    // real parent when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeLimitDiscountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater.inflate with
    // true returns the parent instead of the new root, and bind needs the root; passing parent
    // still lets the root get layout params suited to that parent.
    View root = inflater.inflate(R.layout.view_time_limit_discounts, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true the view is already in the parent here, so if bind throws, the
    // view stays added.
    return bind(root);
  }

  @NonNull
  public static ViewTimeLimitDiscountsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each lookup stores its ID in id before searching, so a break leaves id
    // holding the first view not found and control falls through to the throw after the block.
    missingId: {
      // Lookups run in the constructor's argument order and the first missing ID stops the chain,
      // so a layout lacking both cons_count_down and tv_minute reports only cons_count_down.
      id = R.id.cons_count_down;
      // findChildViewById returns its match unchecked, so the cast to the declared type happens at
      // this assignment; a view of another class at that ID throws ClassCastException here, not
      // the missing-view exception.
      ConstraintLayout consCountDown = ViewBindings.findChildViewById(rootView, id);
      if (consCountDown == null) {
        break missingId;
      }

      id = R.id.cons_price;
      ConstraintLayout consPrice = ViewBindings.findChildViewById(rootView, id);
      if (consPrice == null) {
        break missingId;
      }

      id = R.id.cons_time_limit_discounts;
      ConstraintLayout consTimeLimitDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (consTimeLimitDiscounts == null) {
        break missingId;
      }

      id = R.id.cons_timer;
      ConstraintLayout consTimer = ViewBindings.findChildViewById(rootView, id);
      if (consTimer == null) {
        break missingId;
      }

      id = R.id.iv_get_coupon;
      ImageView ivGetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivGetCoupon == null) {
        break missingId;
      }

      id = R.id.tv_count_down_hint;
      TextView tvCountDownHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownHint == null) {
        break missingId;
      }

      id = R.id.tv_flash_sale;
      TextView tvFlashSale = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashSale == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_minute_number;
      TextView tvMinuteNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMinuteNumber == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_original_price_number;
      TextView tvOriginalPriceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPriceNumber == null) {
        break missingId;
      }

      id = R.id.tv_preferential_quota;
      TextView tvPreferentialQuota = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferentialQuota == null) {
        break missingId;
      }

      id = R.id.tv_promotion;
      TextView tvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.id.tv_promotion_number;
      TextView tvPromotionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionNumber == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_second_number;
      TextView tvSecondNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondNumber == null) {
        break missingId;
      }

      id = R.id.tv_time_limit_discounts;
      TextView tvTimeLimitDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimitDiscounts == null) {
        break missingId;
      }

      id = R.id.tv_time_limit_discounts_detail;
      TextView tvTimeLimitDiscountsDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimitDiscountsDetail == null) {
        break missingId;
      }

      id = R.id.tv_time_limit_discounts_symbol;
      TextView tvTimeLimitDiscountsSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimitDiscountsSymbol == null) {
        break missingId;
      }

      id = R.id.tv_timer_hint;
      TextView tvTimerHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerHint == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price_number;
      TextView tvTotalPriceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceNumber == null) {
        break missingId;
      }

      id = R.id.tv_use_coupon;
      TextView tvUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCoupon == null) {
        break missingId;
      }

      id = R.id.tv_use_coupon_state;
      TextView tvUseCouponState = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCouponState == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Last lookup; because of the cast at assignment, the view with this ID must be a PriceView
      // or a subclass of it.
      id = R.id.view_time_limit_discounts;
      PriceView viewTimeLimitDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeLimitDiscounts == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded; this cast is the one check on the root's own
      // type, and a root of any other class throws ClassCastException here.
      return new ViewTimeLimitDiscountsBinding((ConstraintLayout) rootView, consCountDown,
          consPrice, consTimeLimitDiscounts, consTimer, ivGetCoupon, tvCountDownHint, tvFlashSale,
          tvMinute, tvMinuteNumber, tvOriginalPrice, tvOriginalPriceNumber, tvPreferentialQuota,
          tvPromotion, tvPromotionNumber, tvSecond, tvSecondNumber, tvTimeLimitDiscounts,
          tvTimeLimitDiscountsDetail, tvTimeLimitDiscountsSymbol, tvTimerHint, tvTotalPrice,
          tvTotalPriceNumber, tvUseCoupon, tvUseCouponState, viewLine, viewTimeLimitDiscounts);
    }
    // Reached only through a break. getResourceName gives the full name for the message, e.g.
    // "com.torrelin.photosai:id/tv_minute".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so every caller of bind or either inflate gets a non-null
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
