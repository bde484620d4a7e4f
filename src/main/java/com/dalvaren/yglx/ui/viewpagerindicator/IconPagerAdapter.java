/*
 * Gives each page index an icon resource id, plus the page count.
 */
package com.dalvaren.yglx.ui.viewpagerindicator;

public interface IconPagerAdapter {
   
	int getIconResId(int index);
	
	int getCount();
}
