/*
 * Gives typed access to the item_video_select layout: a cover RoundedImageView and a selection
 * RoundedImageView, plus duration and type TextViews, under a ConstraintLayout root. Inflation and
 * lookup are separate steps, so bind can wrap a view created by either inflate overload or
 * elsewhere, and it rejects the view if any of the four IDs is missing.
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * ViewBinding 类：{@link R.layout#item_video_select}。
 */
public final class ItemVideoSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView ivVideoCover;

    @NonNull
    public final RoundedImageView ivVideoSelect;

    /**
     * Only a TextView; turning a duration into text happens outside this class.
     */
    @NonNull
    public final TextView tvVideoDuration;

    @NonNull
    public final TextView tvVideoType;

    /**
     * Private; only bind calls it, after every lookup has returned non-null.
     */
    private ItemVideoSelectBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull RoundedImageView ivVideoCover, @NonNull RoundedImageView ivVideoSelect,
                                   @NonNull TextView tvVideoDuration, @NonNull TextView tvVideoType) {
        this.rootView = rootView;
        this.ivVideoCover = ivVideoCover;
        this.ivVideoSelect = ivVideoSelect;
        this.tvVideoDuration = tvVideoDuration;
        this.tvVideoType = tvVideoType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root parent-derived layout params while
        // keeping the return value the item root.
        View root = inflater.inflate(R.layout.item_video_select, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoSelectBinding bind(@NonNull View rootView) {
        // 查找控件
        RoundedImageView ivVideoCover = ViewBindings.findChildViewById(rootView, R.id.iv_video_cover);
        // Lookups go cover, select, duration, type, and the first missing ID ends binding with a
        // NullPointerException carrying its resource name. For example, a layout lacking only
        // tv_video_type passes three checks and fails at the last one.
        if (ivVideoCover == null) {
            String missingId = rootView.getResources().getResourceName(R.id.iv_video_cover);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        RoundedImageView ivVideoSelect = ViewBindings.findChildViewById(rootView, R.id.iv_video_select);
        if (ivVideoSelect == null) {
            String missingId = rootView.getResources().getResourceName(R.id.iv_video_select);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, R.id.tv_video_duration);
        if (tvVideoDuration == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_video_duration);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView tvVideoType = ViewBindings.findChildViewById(rootView, R.id.tv_video_type);
        if (tvVideoType == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_video_type);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if rootView is not a ConstraintLayout.
        return new ItemVideoSelectBinding((ConstraintLayout) rootView, ivVideoCover, ivVideoSelect,
                tvVideoDuration, tvVideoType);
    }
}
