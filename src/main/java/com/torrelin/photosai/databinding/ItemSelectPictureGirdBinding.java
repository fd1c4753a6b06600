/*
 * Holds the views of item_select_picture_gird: an image, a check icon and a shade View in a
 * ConstraintLayout root. Inflating through either overload ends in bind, which checks the three
 * IDs and returns an instance whose fields are final and non-null.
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

/**
 * ViewBinding 类：{@link R.layout#item_select_picture_gird}。
 */
public final class ItemSelectPictureGirdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageGridds;

    @NonNull
    public final ImageView ivCheck;

    /**
     * Typed as plain View, so bind accepts any widget placed under view_shade in the XML.
     */
    @NonNull
    public final View viewShade;

    /**
     * Private constructor. bind is the only caller, so no instance exists with a null child.
     */
    private ItemSelectPictureGirdBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ImageView imageGridds, @NonNull ImageView ivCheck,
                                         @NonNull View viewShade) {
        this.rootView = rootView;
        this.imageGridds = imageGridds;
        this.ivCheck = ivCheck;
        this.viewShade = viewShade;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectPictureGirdBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached view tree; the caller adds getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectPictureGirdBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent to get layout params but leaves attaching to the check below.
        View root = inflater.inflate(R.layout.item_select_picture_gird, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectPictureGirdBinding bind(@NonNull View rootView) {
        // 查找控件
        ImageView imageGridds = ViewBindings.findChildViewById(rootView, R.id.image_gridds);
        // Checks run image_gridds, then iv_check, then view_shade. For example, if both iv_check
        // and view_shade are absent, only iv_check is named in the exception.
        if (imageGridds == null) {
            String missingId = rootView.getResources().getResourceName(R.id.image_gridds);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ImageView ivCheck = ViewBindings.findChildViewById(rootView, R.id.iv_check);
        if (ivCheck == null) {
            String missingId = rootView.getResources().getResourceName(R.id.iv_check);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        View viewShade = ViewBindings.findChildViewById(rootView, R.id.view_shade);
        if (viewShade == null) {
            String missingId = rootView.getResources().getResourceName(R.id.view_shade);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A wrong root type throws ClassCastException only after all three lookups have succeeded.
        return new ItemSelectPictureGirdBinding((ConstraintLayout) rootView, imageGridds, ivCheck,
                viewShade);
    }
}
