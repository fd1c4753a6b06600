/*
 * Binds the item_photo_result_preview layout, exposing a FrameLayout, two RoundedImageViews and a
 * name TextView under a ConstraintLayout root. Inflation and binding are split: inflate creates
 * the views from XML, while bind only finds and checks four child IDs, so bind can also wrap a
 * view inflated elsewhere.
 */
package com.torrelin.photosai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelin.photosai.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * ViewBinding 类：{@link R.layout#item_photo_result_preview}。
 */
public final class ItemPhotoResultPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found with ViewBindings, which searches the root's descendants through findViewById. A view
     * nested inside this frame can therefore still be found from the root.
     */
    @NonNull
    public final FrameLayout framePhoto;

    @NonNull
    public final RoundedImageView ivPhoto;

    @NonNull
    public final RoundedImageView ivSelect;

    @NonNull
    public final TextView tvName;

    /**
     * Private so that instances come only from bind, after all four checks pass.
     */
    private ItemPhotoResultPreviewBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull FrameLayout framePhoto, @NonNull RoundedImageView ivPhoto,
                                          @NonNull RoundedImageView ivSelect,
                                          @NonNull TextView tvName) {
        this.rootView = rootView;
        this.framePhoto = framePhoto;
        this.ivPhoto = ivPhoto;
        this.ivSelect = ivSelect;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhotoResultPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the result is unattached, so the caller must add getRoot() to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoResultPreviewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_photo_result_preview, parent, false);
        if (attachToParent) {
            // addView with no explicit params keeps the layout params generated against parent
            // during inflation, so the sizing from XML is preserved.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhotoResultPreviewBinding bind(@NonNull View rootView) {
        // 查找控件
        FrameLayout framePhoto = ViewBindings.findChildViewById(rootView, R.id.frame_photo);
        // Four required views are checked in turn: frame_photo, iv_photo, iv_select, tv_name. The
        // first absent one ends binding with a NullPointerException.
        if (framePhoto == null) {
            String missingId = rootView.getResources().getResourceName(R.id.frame_photo);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, R.id.iv_photo);
        if (ivPhoto == null) {
            String missingId = rootView.getResources().getResourceName(R.id.iv_photo);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        RoundedImageView ivSelect = ViewBindings.findChildViewById(rootView, R.id.iv_select);
        if (ivSelect == null) {
            String missingId = rootView.getResources().getResourceName(R.id.iv_select);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
        if (tvName == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_name);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The argument order must match the private constructor: frame, photo, select, name.
        return new ItemPhotoResultPreviewBinding((ConstraintLayout) rootView, framePhoto, ivPhoto,
                ivSelect, tvName);
    }
}
