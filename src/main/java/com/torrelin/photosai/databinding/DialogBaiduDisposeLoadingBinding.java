/*
 * Binds a layout with two required children, a SpinKitView with id spin_kit and a TextView with id
 * tv_hint, under a ConstraintLayout root. inflate builds the tree and calls bind, which looks up
 * spin_kit then tv_hint. bind either returns a binding holding both or throws NullPointerException
 * naming the first missing id.
 */
package com.torrelin.photosai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelin.photosai.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class DialogBaiduDisposeLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpinKitView spinKit;

  /**
   * bind only finds this view and leaves its text as the layout defines it.
   */
  @NonNull
  public final TextView tvHint;

  private DialogBaiduDisposeLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpinKitView spinKit, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.spinKit = spinKit;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaiduDisposeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaiduDisposeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root rather than parent. The parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_baidu_dispose_loading, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaiduDisposeLoadingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.spin_kit;
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new DialogBaiduDisposeLoadingBinding((ConstraintLayout) rootView, spinKit, tvHint);
    }
    // If spin_kit exists but tv_hint does not, id is R.id.tv_hint here and the message ends
    // package:id/tv_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
