// Stand-in for SmartRefreshLayout 1.x: the layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setRefreshFooter(RefreshFooter footer);

    RefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider boundary);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    /** Header height in dp; the header must be pulled this far to refresh. */
    RefreshLayout setHeaderHeight(float heightDp);

    /** Closes the header after delayed ms. */
    RefreshLayout finishRefresh(int delayed);

    /** Closes the footer after delayed ms. */
    RefreshLayout finishLoadmore(int delayed);

    /** Opens the header and calls the OnRefreshListener, as a pull would. */
    boolean autoRefresh();
}
