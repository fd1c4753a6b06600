/*
 * Wraps item_select_prcture_list, a ConstraintLayout root with an image and two TextViews for a
 * name and a number. The class only finds and stores these views; setting their content is left to
 * whoever holds the binding.
 */
package com.torrelin.photosai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelin.photosai.R;

/**
 * ViewBinding 类：{@link R.layout#item_select_prcture_list}。
 */
public final class ItemSelectPrctureListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageList;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNumber;

    private ItemSelectPrctureListBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ImageView imageList, @NonNull TextView tvName,
                                         @NonNull TextView tvNumber) {
        this.rootView = rootView;
        this.imageList = imageList;
        this.tvName = tvName;
        this.tvNumber = tvNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectPrctureListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, so the addView branch is never
        // taken on this path.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectPrctureListBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes inflate return the item root itself. With true it
        // would return parent, and bind would then look up the IDs across the whole parent.
        View root = inflater.inflate(R.layout.item_select_prcture_list, parent, false);
        if (attachToParent) {
            // Adding here keeps the layout params that were created against parent during
            // inflation.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectPrctureListBinding bind(@NonNull View rootView) {
        // 查找控件
        ImageView imageList = ViewBindings.findChildViewById(rootView, R.id.image_list);
        // image_list is required. If it is absent, a NullPointerException with its resource name
        // is thrown before tv_name and tv_number are checked.
        if (imageList == null) {
            String missingId = rootView.getResources().getResourceName(R.id.image_list);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
        if (tvName == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_name);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView tvNumber = ViewBindings.findChildViewById(rootView, R.id.tv_number);
        if (tvNumber == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_number);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // ClassCastException results if rootView is not a ConstraintLayout, even when all three
        // children were found.
        return new ItemSelectPrctureListBinding((ConstraintLayout) rootView, imageList, tvName, tvNumber);
    }
}
