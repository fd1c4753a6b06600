/*
 * Gives typed access to the views of the dialog_channel_switch layout: a save container and its
 * text, an edit field, a radio group and seven radio buttons. Both inflate overloads pass the
 * inflated root to bind, which looks up all eleven child views by id in a fixed order. The first
 * one not found stops the lookups with an exception that names it. When all are present, the
 * private constructor stores them with the root, and getRoot returns that root.
 */
package com.torrelin.photosai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelin.photosai.R;

public final class DialogChannelSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consSave;

  @NonNull
  public final EditText editChannel;

  @NonNull
  public final RadioGroup radioGroupNavigation;

  @NonNull
  public final RadioButton rbHuawei;

  @NonNull
  public final RadioButton rbKuaishou;

  @NonNull
  public final RadioButton rbKuaishouLiexiang02;

  @NonNull
  public final RadioButton rbOffhcialSite;

  @NonNull
  public final RadioButton rbOppo;

  @NonNull
  public final RadioButton rbToutiao;

  @NonNull
  public final RadioButton rbVivo;

  @NonNull
  public final TextView tvSave;

  /**
   * Private, so an instance exists only after bind has found every one of the eleven views.
   */
  private DialogChannelSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consSave, @NonNull EditText editChannel,
      @NonNull RadioGroup radioGroupNavigation, @NonNull RadioButton rbHuawei,
      @NonNull RadioButton rbKuaishou, @NonNull RadioButton rbKuaishouLiexiang02,
      @NonNull RadioButton rbOffhcialSite, @NonNull RadioButton rbOppo,
      @NonNull RadioButton rbToutiao, @NonNull RadioButton rbVivo, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.consSave = consSave;
    this.editChannel = editChannel;
    this.radioGroupNavigation = radioGroupNavigation;
    this.rbHuawei = rbHuawei;
    this.rbKuaishou = rbKuaishou;
    this.rbKuaishouLiexiang02 = rbKuaishouLiexiang02;
    this.rbOffhcialSite = rbOffhcialSite;
    this.rbOppo = rbOppo;
    this.rbToutiao = rbToutiao;
    this.rbVivo = rbVivo;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChannelSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are applied to the root, and nothing attaches
    // it. The caller must place getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChannelSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which bind needs. Attaching is then done by hand just below.
    View root = inflater.inflate(R.layout.dialog_channel_switch, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, because addView is called on the
      // parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChannelSwitchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.cons_save;
      // Each lookup searches the whole tree beneath rootView, not rootView itself, so the order of
      // these steps affects only which missing id gets reported.
      ConstraintLayout consSave = ViewBindings.findChildViewById(rootView, id);
      if (consSave == null) {
        break missingId;
      }

      id = R.id.edit_channel;
      EditText editChannel = ViewBindings.findChildViewById(rootView, id);
      if (editChannel == null) {
        break missingId;
      }

      id = R.id.radio_group_navigation;
      // The buttons below are searched from rootView, not from inside this group. A button could
      // therefore sit outside radio_group_navigation and bind would still succeed.
      RadioGroup radioGroupNavigation = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupNavigation == null) {
        break missingId;
      }

      id = R.id.rb_huawei;
      // findChildViewById returns whatever type the assignment expects. If the view at this id is
      // not a RadioButton, the assignment throws ClassCastException rather than the missing-view
      // exception.
      RadioButton rbHuawei = ViewBindings.findChildViewById(rootView, id);
      if (rbHuawei == null) {
        break missingId;
      }

      id = R.id.rb_kuaishou;
      RadioButton rbKuaishou = ViewBindings.findChildViewById(rootView, id);
      if (rbKuaishou == null) {
        break missingId;
      }

      id = R.id.rb_kuaishou_liexiang02;
      RadioButton rbKuaishouLiexiang02 = ViewBindings.findChildViewById(rootView, id);
      if (rbKuaishouLiexiang02 == null) {
        break missingId;
      }

      // The id constant must exist in R exactly as spelled here, so this reference and the id in
      // the layout must change together or the class will not compile.
      id = R.id.rb_offhcialSite;
      RadioButton rbOffhcialSite = ViewBindings.findChildViewById(rootView, id);
      if (rbOffhcialSite == null) {
        break missingId;
      }

      id = R.id.rb_oppo;
      RadioButton rbOppo = ViewBindings.findChildViewById(rootView, id);
      if (rbOppo == null) {
        break missingId;
      }

      id = R.id.rb_toutiao;
      RadioButton rbToutiao = ViewBindings.findChildViewById(rootView, id);
      if (rbToutiao == null) {
        break missingId;
      }

      id = R.id.rb_vivo;
      RadioButton rbVivo = ViewBindings.findChildViewById(rootView, id);
      if (rbVivo == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass.
      return new DialogChannelSwitchBinding((ConstraintLayout) rootView, consSave, editChannel,
          radioGroupNavigation, rbHuawei, rbKuaishou, rbKuaishouLiexiang02, rbOffhcialSite, rbOppo,
          rbToutiao, rbVivo, tvSave);
    }
    // Only the first gap is reported. If every view up to rb_oppo is found but rb_toutiao is not,
    // the message names rb_toutiao even when rb_vivo and tv_save are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
