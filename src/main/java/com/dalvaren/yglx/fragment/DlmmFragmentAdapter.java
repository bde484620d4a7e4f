/*
 * Feeds a ViewPager the fragments of a given list, page i being fragments.get(i); the list is kept
 * rather than copied, and the page count follows its size.
 */
package com.dalvaren.yglx.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the download manager, one fragment a page in list order.
 */
public class DlmmFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public DlmmFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
