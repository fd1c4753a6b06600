package com.torrelin.audioformat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The title bar that the screens' layouts hold; each screen puts its own back button and title in it. */
public class TitleLayout extends FrameLayout {
    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
