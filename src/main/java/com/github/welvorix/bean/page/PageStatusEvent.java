package com.github.welvorix.bean.page;

/**
 * Posted on the event bus with the index of the page in front (0 home, 1 quick dial, 2 leads, 4
 * high seas).
 */
public class PageStatusEvent {

    private int pageIndex;

    public PageStatusEvent(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
