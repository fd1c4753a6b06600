/*
 * Wraps the dialog_lottery layout in typed fields. Either inflate overload builds the view tree
 * and passes its root to bind. bind looks up, by id, the content container, the lottery button
 * image, the close icon, five item images and the count text, then hands them to the private
 * constructor. A DialogLotteryBinding therefore exists only once all nine views have been found.
 * Callers then use the public final fields, and getRoot for the root.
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

public final class DialogLotteryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consContent;

  @NonNull
  public final ImageView ivBtnLottery;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivItem1;

  @NonNull
  public final ImageView ivItem2;

  @NonNull
  public final ImageView ivItem3;

  @NonNull
  public final ImageView ivItem4;

  @NonNull
  public final ImageView ivItem5;

  @NonNull
  public final TextView tvLotteryNum;

  /**
   * The constructor is private, so bind is the only way in, and bind calls it only after every
   * lookup returned a non-null view.
   */
  private DialogLotteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consContent, @NonNull ImageView ivBtnLottery,
      @NonNull ImageView ivClose, @NonNull ImageView ivItem1, @NonNull ImageView ivItem2,
      @NonNull ImageView ivItem3, @NonNull ImageView ivItem4, @NonNull ImageView ivItem5,
      @NonNull TextView tvLotteryNum) {
    this.rootView = rootView;
    this.consContent = consContent;
    this.ivBtnLottery = ivBtnLottery;
    this.ivClose = ivClose;
    this.ivItem1 = ivItem1;
    this.ivItem2 = ivItem2;
    this.ivItem3 = ivItem3;
    this.ivItem4 = ivItem4;
    this.ivItem5 = ivItem5;
    this.tvLotteryNum = tvLotteryNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent only supplies layout params for the root, and
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.dialog_lottery, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLotteryBinding bind(@NonNull View rootView) {
    // id lives outside the labelled block, so after a break it still holds the id whose lookup
    // failed, and the message below reports that id.
    int id;
    // The lookups run in a fixed order, and the first null leaves the block at once, so later ids
    // are never searched.
    missingId: {
      id = R.id.cons_content;
      ConstraintLayout consContent = ViewBindings.findChildViewById(rootView, id);
      if (consContent == null) {
        break missingId;
      }

      id = R.id.iv_btn_lottery;
      ImageView ivBtnLottery = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnLottery == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_item_1;
      ImageView ivItem1 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem1 == null) {
        break missingId;
      }

      id = R.id.iv_item_2;
      ImageView ivItem2 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem2 == null) {
        break missingId;
      }

      id = R.id.iv_item_3;
      ImageView ivItem3 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem3 == null) {
        break missingId;
      }

      id = R.id.iv_item_4;
      ImageView ivItem4 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem4 == null) {
        break missingId;
      }

      id = R.id.iv_item_5;
      ImageView ivItem5 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem5 == null) {
        break missingId;
      }

      id = R.id.tv_lottery_num;
      TextView tvLotteryNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryNum == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; binding a root of another
      // type throws ClassCastException.
      return new DialogLotteryBinding((ConstraintLayout) rootView, consContent, ivBtnLottery,
          ivClose, ivItem1, ivItem2, ivItem3, ivItem4, ivItem5, tvLotteryNum);
    }
    // For example, if iv_item_3 is missing, the first five lookups succeed and id is left at
    // R.id.iv_item_3. getResourceName then gives a package:id/iv_item_3 style name, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
