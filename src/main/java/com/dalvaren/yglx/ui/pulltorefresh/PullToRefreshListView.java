/*
 * A plain ListView subclass, created from code only through its single constructor.
 */
package com.dalvaren.yglx.ui.pulltorefresh;

import android.content.Context;
import android.widget.ListView;

public class PullToRefreshListView extends ListView {

    public PullToRefreshListView(Context context) {
        super(context);
    }
}
