/*
 * Holds the views of the item_history_head layout: its ConstraintLayout root and one TextView for
 * the time. Both inflate overloads lead into bind, which finds the child by ID and builds a holder
 * whose fields are final.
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
 * ViewBinding 类：{@link R.layout#item_history_head}。
 */
public final class ItemHistoryHeadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTime;

    private ItemHistoryHeadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoryHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent supply layout params while the
        // inflated view itself is returned. Attaching is done by hand next.
        View root = inflater.inflate(R.layout.item_history_head, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistoryHeadBinding bind(@NonNull View rootView) {
        // 查找控件
        TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
        // A layout without tv_time fails here, with the ID's resource name in the message, rather
        // than later at first use.
        if (tvTime == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_time);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemHistoryHeadBinding((ConstraintLayout) rootView, tvTime);
    }
}
