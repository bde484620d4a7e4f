/*
 * Two ways to hand a list its empty-placeholder view.
 */
package com.dalvaren.yglx.ui.pulltorefresh.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {

	public void setEmptyView(View emptyView);

	public void setEmptyViewInternal(View emptyView);

}
