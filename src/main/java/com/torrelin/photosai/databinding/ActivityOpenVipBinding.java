/*
 * Binds the views of the activity_open_vip layout to typed, final fields so callers reach them
 * without lookups of their own. A caller either uses inflate, which inflates the layout and passes
 * the new root to bind, or calls bind directly on a root already inflated from that layout. bind
 * looks up each required view by id in a fixed order and builds the object through the private
 * constructor only when every lookup succeeds. The first absent id stops the lookups and ends in a
 * NullPointerException that names it. No state exists beyond the root and the view references
 * captured at bind time.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelin.audioformat.ui.view.TitleLayout;
import com.torrelin.photosai.R;
import com.torrelin.photosai.ui.view.TimeLimitDiscountsView;
import com.torrelin.photosai.ui.view.VipTopBannerView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.youth.banner.Banner;

/**
 * Each public field is one required view. A built instance never holds a null field, because bind
 * refuses to construct one while any view is absent.
 */
public final class ActivityOpenVipBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to that class. It is exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerUserComment;

  @NonNull
  public final ConstraintLayout btnOpenBuy;

  @NonNull
  public final ConstraintLayout consBank;

  @NonNull
  public final ConstraintLayout consBuyPeopleNumber;

  @NonNull
  public final ConstraintLayout consVip;

  @NonNull
  public final ConstraintLayout consWechat;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBank;

  @NonNull
  public final ImageView ivOpenBuyBg;

  @NonNull
  public final ImageView ivWechat;

  /**
   * Here this is a FrameLayout. The crop screen's binding uses the same field name for a
   * ConstraintLayout, so code shared between screens cannot assume one type.
   */
  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final RecyclerView recyclerSetMeal;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvBuyPeopleNumber;

  @NonNull
  public final TextView tvBuyPrice;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvPreferentialPrice;

  @NonNull
  public final TextView tvSetMeal;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final VipTopBannerView viewPagerBanner;

  @NonNull
  public final TimeLimitDiscountsView viewTimeLimitDiscounts;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * constructor only stores the references.
   */
  private ActivityOpenVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerUserComment, @NonNull ConstraintLayout btnOpenBuy,
      @NonNull ConstraintLayout consBank, @NonNull ConstraintLayout consBuyPeopleNumber,
      @NonNull ConstraintLayout consVip, @NonNull ConstraintLayout consWechat,
      @NonNull ImageView ivBack, @NonNull ImageView ivBank, @NonNull ImageView ivOpenBuyBg,
      @NonNull ImageView ivWechat, @NonNull FrameLayout layoutLoading,
      @NonNull RecyclerView recyclerSetMeal, @NonNull SpinKitView spinKit,
      @NonNull TitleLayout titleLayout, @NonNull TextView tvBank,
      @NonNull TextView tvBuyPeopleNumber, @NonNull TextView tvBuyPrice,
      @NonNull TextView tvOpenVip, @NonNull TextView tvOriginal,
      @NonNull TextView tvPreferentialPrice, @NonNull TextView tvSetMeal,
      @NonNull TextView tvWechat, @NonNull VipTopBannerView viewPagerBanner,
      @NonNull TimeLimitDiscountsView viewTimeLimitDiscounts) {
    this.rootView = rootView;
    this.bannerUserComment = bannerUserComment;
    this.btnOpenBuy = btnOpenBuy;
    this.consBank = consBank;
    this.consBuyPeopleNumber = consBuyPeopleNumber;
    this.consVip = consVip;
    this.consWechat = consWechat;
    this.ivBack = ivBack;
    this.ivBank = ivBank;
    this.ivOpenBuyBg = ivOpenBuyBg;
    this.ivWechat = ivWechat;
    this.layoutLoading = layoutLoading;
    this.recyclerSetMeal = recyclerSetMeal;
    this.spinKit = spinKit;
    this.titleLayout = titleLayout;
    this.tvBank = tvBank;
    this.tvBuyPeopleNumber = tvBuyPeopleNumber;
    this.tvBuyPrice = tvBuyPrice;
    this.tvOpenVip = tvOpenVip;
    this.tvOriginal = tvOriginal;
    this.tvPreferentialPrice = tvPreferentialPrice;
    this.tvSetMeal = tvSetMeal;
    this.tvWechat = tvWechat;
    this.viewPagerBanner = viewPagerBanner;
    this.viewTimeLimitDiscounts = viewTimeLimitDiscounts;
  }

  /**
   * Meets the ViewBinding contract by returning the exact view given to bind, the top of the
   * inflated tree, without a new lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root gets no layout params from a
   * container and is left unattached for the caller to place.
   */
  @NonNull
  public static ActivityOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root. Attaching
    // is done separately below, which is why attachToRoot stays false.
    View root = inflater.inflate(R.layout.activity_open_vip, parent, false);
    // A true attachToParent needs a non-null parent for addView. The root is added before bind
    // runs, so if bind then throws, the root is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root inflated from activity_open_vip, including one inflated elsewhere. Each id is
   * searched among the root's descendants.
   */
  @NonNull
  public static ActivityOpenVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, and views after the first missing one are never
    // searched. Example: if both cons_bank and tv_wechat are absent, the cons_bank check runs
    // first and breaks out, so only cons_bank is reported.
    missingId: {
      id = R.id.banner_user_comment;
      // findChildViewById returns null instead of throwing when nothing carries the id, and that
      // null is what triggers each break.
      Banner bannerUserComment = ViewBindings.findChildViewById(rootView, id);
      if (bannerUserComment == null) {
        break missingId;
      }

      id = R.id.btn_open_buy;
      ConstraintLayout btnOpenBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenBuy == null) {
        break missingId;
      }

      id = R.id.cons_bank;
      ConstraintLayout consBank = ViewBindings.findChildViewById(rootView, id);
      if (consBank == null) {
        break missingId;
      }

      id = R.id.cons_buy_people_number;
      ConstraintLayout consBuyPeopleNumber = ViewBindings.findChildViewById(rootView, id);
      if (consBuyPeopleNumber == null) {
        break missingId;
      }

      id = R.id.cons_vip;
      ConstraintLayout consVip = ViewBindings.findChildViewById(rootView, id);
      if (consVip == null) {
        break missingId;
      }

      id = R.id.cons_wechat;
      ConstraintLayout consWechat = ViewBindings.findChildViewById(rootView, id);
      if (consWechat == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bank;
      ImageView ivBank = ViewBindings.findChildViewById(rootView, id);
      if (ivBank == null) {
        break missingId;
      }

      id = R.id.iv_open_buy_bg;
      ImageView ivOpenBuyBg = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenBuyBg == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.recycler_set_meal;
      RecyclerView recyclerSetMeal = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSetMeal == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_bank;
      TextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tv_buy_people_number;
      TextView tvBuyPeopleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPeopleNumber == null) {
        break missingId;
      }

      id = R.id.tv_buy_price;
      TextView tvBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPrice == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_preferential_price;
      TextView tvPreferentialPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferentialPrice == null) {
        break missingId;
      }

      id = R.id.tv_set_meal;
      TextView tvSetMeal = ViewBindings.findChildViewById(rootView, id);
      if (tvSetMeal == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.view_pager_banner;
      VipTopBannerView viewPagerBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBanner == null) {
        break missingId;
      }

      id = R.id.view_time_limit_discounts;
      TimeLimitDiscountsView viewTimeLimitDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeLimitDiscounts == null) {
        break missingId;
      }

      // Reached only after all 24 lookups found a view. The root is cast only here, so a root of
      // another type that still holds these ids fails with ClassCastException rather than the
      // missing-view error.
      return new ActivityOpenVipBinding((ConstraintLayout) rootView, bannerUserComment, btnOpenBuy,
          consBank, consBuyPeopleNumber, consVip, consWechat, ivBack, ivBank, ivOpenBuyBg, ivWechat,
          layoutLoading, recyclerSetMeal, spinKit, titleLayout, tvBank, tvBuyPeopleNumber, tvBuyPrice,
          tvOpenVip, tvOriginal, tvPreferentialPrice, tvSetMeal, tvWechat, viewPagerBanner,
          viewTimeLimitDiscounts);
    }
    // Runs only after a break. getResourceName turns the integer id into a full name such as
    // com.torrelin.photosai:id/cons_bank, which is readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure happens at bind time, before any caller could touch a null field. The message is
    // the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
