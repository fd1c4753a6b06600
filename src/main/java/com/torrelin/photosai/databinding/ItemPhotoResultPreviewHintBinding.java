/*
 * Wraps the item_photo_result_preview_hint layout, a ConstraintLayout root holding one hint
 * TextView, and follows the same inflate-then-bind path as the other item bindings.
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

/**
 * ViewBinding 类：{@link R.layout#item_photo_result_preview_hint}。
 */
public final class ItemPhotoResultPreviewHintBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvHint;

    private ItemPhotoResultPreviewHintBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the exact view passed to bind, typed as ConstraintLayout, so callers can use it
        // as the item view without casting.
        return rootView;
    }

    @NonNull
    public static ItemPhotoResultPreviewHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoResultPreviewHintBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. It never receives the view unless
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_photo_result_preview_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhotoResultPreviewHintBinding bind(@NonNull View rootView) {
        // 查找控件
        TextView tvHint = ViewBindings.findChildViewById(rootView, R.id.tv_hint);
        // If the layout has no tv_hint, binding fails with a NullPointerException whose message
        // includes the ID's full resource name.
        if (tvHint == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_hint);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Casting the root throws ClassCastException if the root is not a ConstraintLayout.
        return new ItemPhotoResultPreviewHintBinding((ConstraintLayout) rootView, tvHint);
    }
}
