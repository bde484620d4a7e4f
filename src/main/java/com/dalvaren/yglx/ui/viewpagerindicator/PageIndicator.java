/*
 * Binds to a ViewPager, optionally at a starting page, hears its page changes and can forward them
 * to another listener.
 */
package com.dalvaren.yglx.ui.viewpagerindicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);
    void setViewPager(ViewPager view, int initialPosition);
    void notifyDataSetChanged();
    void setCurrentItem(int item);
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
