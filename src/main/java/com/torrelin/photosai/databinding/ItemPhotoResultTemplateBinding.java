/*
 * Binds the item_photo_result_template layout: a ConstraintLayout root, a photo in a plain
 * ImageView and a selection RoundedImageView. Both children are looked up once in bind and held in
 * final fields.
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * ViewBinding 类：{@link R.layout#item_photo_result_template}。
 */
public final class ItemPhotoResultTemplateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain ImageView, unlike ivPhoto in ItemPhotoChangeBinding and
     * ItemPhotoResultPreviewBinding, so RoundedImageView methods are not available through this
     * field without a cast.
     */
    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final RoundedImageView ivSelect;

    private ItemPhotoResultTemplateBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ImageView ivPhoto, @NonNull RoundedImageView ivSelect) {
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
    public static ItemPhotoResultTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload for callers with no parent; the root gets no parent-generated
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoResultTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_photo_result_template, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhotoResultTemplateBinding bind(@NonNull View rootView) {

        // 查找控件
        ImageView ivPhoto = ViewBindings.findChildViewById(rootView, R.id.iv_photo);
        // iv_photo must exist as an ImageView or a subclass of it. A missing ID throws
        // NullPointerException naming it before iv_select is tried.
        if (ivPhoto == null) {
            String missingId = rootView.getResources().getResourceName(R.id.iv_photo);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        RoundedImageView ivSelect = ViewBindings.findChildViewById(rootView, R.id.iv_select);
        if (ivSelect == null) {
            String missingId = rootView.getResources().getResourceName(R.id.iv_select);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The wrapped root is the same object that was given to bind, cast to ConstraintLayout.
        return new ItemPhotoResultTemplateBinding((ConstraintLayout) rootView, ivPhoto, ivSelect);
    }
}
