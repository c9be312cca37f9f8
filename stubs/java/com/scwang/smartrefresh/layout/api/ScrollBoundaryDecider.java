// Stand-in for SmartRefreshLayout 1.x: decides when the content is at its top or bottom edge.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface ScrollBoundaryDecider {

    /** True when the content cannot scroll further up, so a pull down refreshes. */
    boolean canRefresh(View content);

    /** True when the content cannot scroll further down, so a pull up loads more. */
    boolean canLoadmore(View content);
}
