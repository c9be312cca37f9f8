package com.github.welvorix.mvp.base;

/**
 * Answer of /api/intentionCustomer/funnelChart. The screen only checks its type, so no fields are
 * declared.
 */
public class FunnelChart_Bean {
}
