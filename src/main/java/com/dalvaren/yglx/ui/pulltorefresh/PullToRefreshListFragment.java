/*
 * Gives the base list fragment a PullToRefreshListView built from the host activity, without
 * inflating any layout or reading saved state.
 */
package com.dalvaren.yglx.ui.pulltorefresh;

import android.os.Bundle;
import android.view.LayoutInflater;

public class PullToRefreshListFragment extends PullToRefreshBaseListFragment<PullToRefreshListView> {

	@Override
	protected PullToRefreshListView onCreatePullToRefreshListView(LayoutInflater inflater,
			Bundle savedInstanceState) {
		return new PullToRefreshListView(getActivity());
	}

}
