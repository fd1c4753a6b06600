/*
 * Binds item_sky_change_preview, a ConstraintLayout root with two RoundedImageViews, a selection
 * image and a sky image. Instances are created only through bind, which finds both IDs before the
 * private constructor stores them.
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
 * ViewBinding 类：{@link R.layout#item_sky_change_preview}。
 */
public final class ItemSkyChangePreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Uses the same ID name, iv_select, as other item layouts. The lookup is limited to this
     * root's descendants, so views in sibling items are not matched.
     */
    @NonNull
    public final RoundedImageView ivSelect;

    @NonNull
    public final RoundedImageView ivSky;

    private ItemSkyChangePreviewBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull RoundedImageView ivSelect, @NonNull RoundedImageView ivSky) {
        this.rootView = rootView;
        this.ivSelect = ivSelect;
        this.ivSky = ivSky;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSkyChangePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and has no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkyChangePreviewBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation followed by a manual addView keeps the return value the item root in
        // both attach modes.
        View root = inflater.inflate(R.layout.item_sky_change_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkyChangePreviewBinding bind(@NonNull View rootView) {
        // 查找控件
        RoundedImageView ivSelect = ViewBindings.findChildViewById(rootView, R.id.iv_select);
        // iv_select is checked before iv_sky, so it is the one named when both are absent.
        if (ivSelect == null) {
            String missingId = rootView.getResources().getResourceName(R.id.iv_select);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        RoundedImageView ivSky = ViewBindings.findChildViewById(rootView, R.id.iv_sky);
        if (ivSky == null) {
            String missingId = rootView.getResources().getResourceName(R.id.iv_sky);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Constructor order is select then sky, matching the field order.
        return new ItemSkyChangePreviewBinding((ConstraintLayout) rootView, ivSelect, ivSky);
    }
}
