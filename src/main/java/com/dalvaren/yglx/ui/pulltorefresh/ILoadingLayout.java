/*
 * Setters through which a loading indicator's pull, release, refreshing and last-updated text, its
 * drawable and its text typeface can be changed.
 */
package com.dalvaren.yglx.ui.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {

	public void setPullLabel(CharSequence pullLabel);
	
	public void setRefreshingLabel(CharSequence refreshingLabel);
	
	public void setReleaseLabel(CharSequence releaseLabel);
	
	public void setLastUpdatedLabel(CharSequence lastUpdatedLabel);
	
	public void setLoadingDrawable(Drawable drawable);
	
	public void setTextTypeface(Typeface tf);

}
