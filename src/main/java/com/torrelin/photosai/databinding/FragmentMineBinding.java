/*
 * Binds the fragment_mine layout: its root ConstraintLayout plus 13 views inside it, each reached
 * as a public field once an instance exists. inflate builds the tree and hands the root to bind.
 * bind looks up each id in turn and creates the object through the private constructor only when
 * none is absent; otherwise it throws a NullPointerException with the resource name of the first
 * missing id. The object holds only these references and does no lookups after construction.
 */
package com.torrelin.photosai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLoginOut;

  @NonNull
  public final ConstraintLayout consVip;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivPhoneLoginHint;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RecyclerView recyclerMenu;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView tvNoVipHint;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipTimeHint;

  /**
   * Only bind calls this, after confirming each argument is non-null; keep the parameter order
   * matching both the fields and the call in bind.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLoginOut,
      @NonNull ConstraintLayout consVip, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView ivCrown, @NonNull ImageView ivPhone, @NonNull ImageView ivPhoneLoginHint,
      @NonNull ImageView ivVip, @NonNull RecyclerView recyclerMenu,
      @NonNull TitleLayout titleLayout, @NonNull TextView tvNoVipHint,
      @NonNull TextView tvOpenVip, @NonNull TextView tvUserName,
      @NonNull TextView tvVipTimeHint) {
    this.rootView = rootView;
    this.btnLoginOut = btnLoginOut;
    this.consVip = consVip;
    this.ivAvatar = ivAvatar;
    this.ivCrown = ivCrown;
    this.ivPhone = ivPhone;
    this.ivPhoneLoginHint = ivPhoneLoginHint;
    this.ivVip = ivVip;
    this.recyclerMenu = recyclerMenu;
    this.titleLayout = titleLayout;
    this.tvNoVipHint = tvNoVipHint;
    this.tvOpenVip = tvOpenVip;
    this.tvUserName = tvUserName;
    this.tvVipTimeHint = tvVipTimeHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated view, not the parent. The
    // parent is still used to create layout params, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Updated before every lookup so it always names the view currently being sought; after an
    // early exit from the labeled block it is the id reported in the exception.
    int id;
    missingId: {
      id = R.id.btn_login_out;
      Button btnLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOut == null) {
        break missingId;
      }

      // consVip is itself a ConstraintLayout inside the root. Views nested in it are still found,
      // because the lookup calls findViewById on each child of the root and that search covers the
      // child's whole subtree.
      id = R.id.cons_vip;
      ConstraintLayout consVip = ViewBindings.findChildViewById(rootView, id);
      if (consVip == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The generic result is cast to RoundedImageView at this assignment; a view with this id of
      // another class raises ClassCastException rather than taking the missing-view path.
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_phone_login_hint;
      ImageView ivPhoneLoginHint = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneLoginHint == null) {
        break missingId;
      }

      // Example of the first-miss rule: if iv_vip and tv_user_name were both absent, the block
      // exits here with id equal to R.id.iv_vip, and tv_user_name is never checked.
      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.recycler_menu;
      RecyclerView recyclerMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMenu == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_vip_hint;
      TextView tvNoVipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVipHint == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_vip_time_hint;
      TextView tvVipTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTimeHint == null) {
        break missingId;
      }

      // Reached only when all 13 lookups succeeded. The root cast runs last, so a root that is not
      // a ConstraintLayout fails with ClassCastException only after every id was found.
      return new FragmentMineBinding((ConstraintLayout) rootView, btnLoginOut, consVip, ivAvatar,
          ivCrown, ivPhone, ivPhoneLoginHint, ivVip, recyclerMenu, titleLayout, tvNoVipHint,
          tvOpenVip, tvUserName, tvVipTimeHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates out of bind and inflate; when inflate attached the view, it stays
    // in the parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
