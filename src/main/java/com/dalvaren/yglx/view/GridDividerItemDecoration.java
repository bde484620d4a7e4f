/*
 * Reserves a strip under each RecyclerView child and paints the theme's list divider across it,
 * inset by the list's horizontal padding. Both steps use the same height: the drawable's intrinsic
 * height, but at least 1 px, so a divider reporting -1 still gets 1 px. Both steps do nothing when
 * the theme supplies no divider.
 */
package com.dalvaren.yglx.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A thin line under each row of a RecyclerView, drawn with the theme's list divider.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public GridDividerItemDecoration(Context context) {
        // The theme is read once here, and the TypedArray must be recycled after the read.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, divider == null ? 0 : Math.max(1, divider.getIntrinsicHeight()));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Children are placed after their offsets, so each child's bottom edge is the top of
            // its reserved strip.
            int top = child.getBottom();
            divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                    top + Math.max(1, divider.getIntrinsicHeight()));
            divider.draw(c);
        }
    }
}
