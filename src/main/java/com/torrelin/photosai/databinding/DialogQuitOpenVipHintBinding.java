/*
 * Holds typed references to the views of the dialog_quit_open_vip_hint layout, so callers reach
 * them through fields instead of repeated lookups. Callers get an instance from inflate, which
 * builds the view tree and hands its root to bind, or they call bind directly on a tree inflated
 * elsewhere. bind looks up eighteen child views by id in a fixed order and constructs the object
 * only when every one is found; otherwise it throws, naming the first absent id. getRoot exposes
 * the top ConstraintLayout, and no reference changes after construction.
 */
package com.torrelin.photosai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelin.photosai.R;

public final class DialogQuitOpenVipHintBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the given root to ConstraintLayout, so a layout whose root
   * is another class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * consContent and consQuit are both nested ConstraintLayouts that must be found below the root
   * for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout consContent;

  @NonNull
  public final ConstraintLayout consQuit;

  @NonNull
  public final ImageView ivBuy;

  @NonNull
  public final LinearLayout linearCountDown;

  /**
   * This class only stores these text views and never reads or writes their text, so any
   * formatting of the displayed values is done by the caller.
   */
  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvMinuteColon;

  @NonNull
  public final TextView tvMsec;

  /**
   * The six old-price views pair a plain and a Year variant for One, Two and Three. bind looks
   * them up in the order One, OneYear, Three, ThreeYear, Two, TwoYear, and that order decides
   * which one a missing-view error names.
   */
  @NonNull
  public final TextView tvOldPriceOne;

  @NonNull
  public final TextView tvOldPriceOneYear;

  @NonNull
  public final TextView tvOldPriceThree;

  @NonNull
  public final TextView tvOldPriceThreeYear;

  @NonNull
  public final TextView tvOldPriceTwo;

  @NonNull
  public final TextView tvOldPriceTwoYear;

  @NonNull
  public final TextView tvPriceSpread;

  @NonNull
  public final TextView tvQuitHint;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvSecondColon;

  /**
   * The constructor is private, so instances come only from bind, after every reference has been
   * checked as non-null.
   */
  private DialogQuitOpenVipHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consContent, @NonNull ConstraintLayout consQuit,
      @NonNull ImageView ivBuy, @NonNull LinearLayout linearCountDown,
      @NonNull TextView tvCountDown, @NonNull TextView tvMinute, @NonNull TextView tvMinuteColon,
      @NonNull TextView tvMsec, @NonNull TextView tvOldPriceOne, @NonNull TextView tvOldPriceOneYear,
      @NonNull TextView tvOldPriceThree, @NonNull TextView tvOldPriceThreeYear,
      @NonNull TextView tvOldPriceTwo, @NonNull TextView tvOldPriceTwoYear,
      @NonNull TextView tvPriceSpread, @NonNull TextView tvQuitHint, @NonNull TextView tvSecond,
      @NonNull TextView tvSecondColon) {
    this.rootView = rootView;
    this.consContent = consContent;
    this.consQuit = consQuit;
    this.ivBuy = ivBuy;
    this.linearCountDown = linearCountDown;
    this.tvCountDown = tvCountDown;
    this.tvMinute = tvMinute;
    this.tvMinuteColon = tvMinuteColon;
    this.tvMsec = tvMsec;
    this.tvOldPriceOne = tvOldPriceOne;
    this.tvOldPriceOneYear = tvOldPriceOneYear;
    this.tvOldPriceThree = tvOldPriceThree;
    this.tvOldPriceThreeYear = tvOldPriceThreeYear;
    this.tvOldPriceTwo = tvOldPriceTwo;
    this.tvOldPriceTwoYear = tvOldPriceTwoYear;
    this.tvPriceSpread = tvPriceSpread;
    this.tvQuitHint = tvQuitHint;
    this.tvSecond = tvSecond;
    this.tvSecondColon = tvSecondColon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root with its concrete ConstraintLayout type, narrowing the View that
    // ViewBinding declares, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static DialogQuitOpenVipHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuitOpenVipHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. parent, if given, only supplies layout params, and attaching happens in the next
    // step.
    View root = inflater.inflate(R.layout.dialog_quit_open_vip_hint, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing, bind still throws but the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Succeeds only when every required id resolves below rootView. For example, if tv_msec were
   * absent, id would last be set to R.id.tv_msec, the break would skip the constructor, and the
   * error would name that id.
   */
  @NonNull
  public static DialogQuitOpenVipHintBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cons_content;
      ConstraintLayout consContent = ViewBindings.findChildViewById(rootView, id);
      if (consContent == null) {
        break missingId;
      }

      id = R.id.cons_quit;
      ConstraintLayout consQuit = ViewBindings.findChildViewById(rootView, id);
      if (consQuit == null) {
        break missingId;
      }

      id = R.id.iv_buy;
      ImageView ivBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.linear_count_down;
      LinearLayout linearCountDown = ViewBindings.findChildViewById(rootView, id);
      if (linearCountDown == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_minute_colon;
      TextView tvMinuteColon = ViewBindings.findChildViewById(rootView, id);
      if (tvMinuteColon == null) {
        break missingId;
      }

      id = R.id.tv_msec;
      TextView tvMsec = ViewBindings.findChildViewById(rootView, id);
      if (tvMsec == null) {
        break missingId;
      }

      id = R.id.tv_old_price_one;
      TextView tvOldPriceOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPriceOne == null) {
        break missingId;
      }

      id = R.id.tv_old_price_one_year;
      TextView tvOldPriceOneYear = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPriceOneYear == null) {
        break missingId;
      }

      id = R.id.tv_old_price_three;
      TextView tvOldPriceThree = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPriceThree == null) {
        break missingId;
      }

      id = R.id.tv_old_price_three_year;
      TextView tvOldPriceThreeYear = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPriceThreeYear == null) {
        break missingId;
      }

      id = R.id.tv_old_price_two;
      TextView tvOldPriceTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPriceTwo == null) {
        break missingId;
      }

      id = R.id.tv_old_price_two_year;
      TextView tvOldPriceTwoYear = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPriceTwoYear == null) {
        break missingId;
      }

      id = R.id.tv_price_spread;
      TextView tvPriceSpread = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSpread == null) {
        break missingId;
      }

      id = R.id.tv_quit_hint;
      TextView tvQuitHint = ViewBindings.findChildViewById(rootView, id);
      if (tvQuitHint == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_second_colon;
      TextView tvSecondColon = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondColon == null) {
        break missingId;
      }

      return new DialogQuitOpenVipHintBinding((ConstraintLayout) rootView, consContent, consQuit,
          ivBuy, linearCountDown, tvCountDown, tvMinute, tvMinuteColon, tvMsec, tvOldPriceOne,
          tvOldPriceOneYear, tvOldPriceThree, tvOldPriceThreeYear, tvOldPriceTwo, tvOldPriceTwoYear,
          tvPriceSpread, tvQuitHint, tvSecond, tvSecondColon);
    }
    // Resolves the numeric id to its full resource name so the message is readable. id holds the
    // value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException and not caught, so a failure here propagates out of inflate
    // to its caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
