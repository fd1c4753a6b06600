/*
 * Binds the item_menu layout to typed fields: an icon, a title TextView, a detail TextView and a
 * bottom divider view, all under a ConstraintLayout root. Instances are created only through bind,
 * reached directly or via inflate, so every field is non-null once an instance exists.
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
 * ViewBinding 类：{@link R.layout#item_menu}。
 */
public final class ItemMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivMenu;

    @NonNull
    public final TextView tvMenu;

    @NonNull
    public final TextView tvMenuDetail;

    /**
     * Typed as plain View rather than a widget subclass, so only generic View operations apply
     * without a cast, and any view class declared under view_bottom_line is accepted.
     */
    @NonNull
    public final View viewBottomLine;

    /**
     * Private so that only bind, after checking each child, can create instances.
     */
    private ItemMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMenu,
                            @NonNull TextView tvMenu, @NonNull TextView tvMenuDetail,
                            @NonNull View viewBottomLine) {
        this.rootView = rootView;
        this.ivMenu = ivMenu;
        this.tvMenu = tvMenu;
        this.tvMenuDetail = tvMenuDetail;
        this.viewBottomLine = viewBottomLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from XML have no ViewGroup to produce
        // LayoutParams from, so they are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // attachToRoot is always false here. Attaching happens through addView below, so the
        // method returns the item root in both cases.
        View root = inflater.inflate(R.layout.item_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMenuBinding bind(@NonNull View rootView) {
        // 查找控件
        ImageView ivMenu = ViewBindings.findChildViewById(rootView, R.id.iv_menu);
        // Lookups run in declaration order, so when several IDs are absent only the first is
        // reported; if iv_menu is missing, the other three are never checked.
        if (ivMenu == null) {
            String missingId = rootView.getResources().getResourceName(R.id.iv_menu);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView tvMenu = ViewBindings.findChildViewById(rootView, R.id.tv_menu);
        if (tvMenu == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_menu);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView tvMenuDetail = ViewBindings.findChildViewById(rootView, R.id.tv_menu_detail);
        if (tvMenuDetail == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_menu_detail);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        View viewBottomLine = ViewBindings.findChildViewById(rootView, R.id.view_bottom_line);
        if (viewBottomLine == null) {
            String missingId = rootView.getResources().getResourceName(R.id.view_bottom_line);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast throws ClassCastException if the given view is not a ConstraintLayout, for
        // example when bind is handed a child view instead of the item root.
        return new ItemMenuBinding((ConstraintLayout) rootView, ivMenu, tvMenu, tvMenuDetail, viewBottomLine);
    }
}
