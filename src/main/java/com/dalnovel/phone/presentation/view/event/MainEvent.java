/*
 * Integer codes for order, shop and billing actions, plus a factory that wraps one code in a new
 * event object. The codes run from 1 to 10 with no repeats, so each one identifies a single
 * action.
 */
package com.dalnovel.phone.presentation.view.event;

/**
 * 订单操作事件类
 *
 */
public class MainEvent extends BaseEvent {
    /**
     * 接单
     */
    public static final int TAKE_ORDER = 1;
    /**
     * 完成订单
     */
    public static final int FINISH_ORDER = 2;
    /**
     * 刷新线上订单
     */
    public static final int FRESH_ONLINE_ORDER = 3;
    /**
     * 接受线上订单
     */
    public static final int ACCEPT_ONLINE_ORDER = 4;
    /**
     * 拒绝线上订单
     */
    public static final int REFUSE_ONLINE_ORDER = 5;
    /**
     * 通过条码选择搜索结果中的商品
     */
    public static final int CHOOSE_SEARCH_GOODS_BY_BARCODE = 6;

    public static final int HANDOVER = 7;
    /**
     * 清除信息
     */
    public static final int CLEAR_INFO = 8;
    /**
     * 结算
     */
    public static final int DISPATCH_BILL = 9;
    /**
     * 营业状态切换
     */
    public static final int SHOP_SWITCH_STATUS = 10;

    /**
     * 传入一个MainEvent 只需要传入它的标识就可以了
     */
    public static MainEvent getInstance(int eventId) {
        // Each call returns a new instance carrying only the given id, so two events with the same
        // code are still separate objects.
        MainEvent mainEvent = new MainEvent();
        mainEvent.setEventId(eventId);
        return mainEvent;
    }

}
