/*
 * Gives typed access to the item_photo_change layout: a photo RoundedImageView and a selection
 * RoundedImageView inside a ConstraintLayout root. The views are found once in bind and kept in
 * final fields, so callers avoid repeated ID lookups.
 */
package com.torrelin.photosai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelin.photosai.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * ViewBinding 类：{@link R.layout#item_photo_change}。
 */
public final class ItemPhotoChangeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The generic lookup result in bind is assigned to this type, so a layout that declares an
     * unrelated view class for iv_photo throws ClassCastException during binding.
     */
    @NonNull
    public final RoundedImageView ivPhoto;

    @NonNull
    public final RoundedImageView ivSelect;

    private ItemPhotoChangeBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView ivPhoto,
                                   @NonNull RoundedImageView ivSelect) {
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
        this.ivSelect = ivSelect;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhotoChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Even when attaching, the view is inflated detached and added afterwards, so the binding
        // always wraps the item root rather than the parent.
        View root = inflater.inflate(R.layout.item_photo_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhotoChangeBinding bind(@NonNull View rootView) {
        // 查找控件
        RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, R.id.iv_photo);
        if (ivPhoto == null) {
            String missingId = rootView.getResources().getResourceName(R.id.iv_photo);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Reached only if iv_photo was found. Each failure stops binding at once with a
        // NullPointerException naming the missing ID.
        RoundedImageView ivSelect = ViewBindings.findChildViewById(rootView, R.id.iv_select);
        if (ivSelect == null) {
            String missingId = rootView.getResources().getResourceName(R.id.iv_select);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemPhotoChangeBinding((ConstraintLayout) rootView, ivPhoto, ivSelect);
    }
}
