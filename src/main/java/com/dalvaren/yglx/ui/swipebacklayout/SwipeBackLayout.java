package com.dalvaren.yglx.ui.swipebacklayout;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The layout that SwipeBackActivityBase hands out.
 */
public class SwipeBackLayout extends FrameLayout {

    public SwipeBackLayout(Context context) {
        super(context);
    }
}
