/*
 * Read access to a pull-to-zoom widget: its root view of type T, header and zoom views, and mode
 * flags, plus styled-attribute loading.
 */
package com.dalvaren.yglx.ui.pulltozoomview;

import android.content.res.TypedArray;
import android.view.View;

public interface IPullToZoom<T extends View> {

    T getPullRootView();

    View getHeaderView();

    View getZoomView();

    boolean isZooming();

    boolean isHideHeader();

    boolean isParallax();

    boolean isPullToZoomEnabled();

    void handleStyledAttributes(TypedArray a);

}
