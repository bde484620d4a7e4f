package com.dalvaren.yglx.ui.swipebacklayout;

public interface SwipeBackActivityBase {
	
	/**
	 * @return the SwipeBackLayout associated with this activity.
	 */
	public abstract SwipeBackLayout getSwipeBackLayout();
	
	/**
	 * Turns the swipe-back gesture for this activity on or off.
	 */
	public abstract void setSwipeBackEnable(boolean enable);
	
	/**
	 * Scroll out contentView and finish the activity
	 */
	public abstract void scrollToFinishActivity();
	
}
