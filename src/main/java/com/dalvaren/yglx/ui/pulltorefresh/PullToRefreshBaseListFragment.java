package com.dalvaren.yglx.ui.pulltorefresh;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;

/**
 * A list fragment whose list a subclass supplies.
 */
public abstract class PullToRefreshBaseListFragment<T extends PullToRefreshListView> extends ListFragment {

    protected abstract T onCreatePullToRefreshListView(LayoutInflater inflater, Bundle savedInstanceState);
}
