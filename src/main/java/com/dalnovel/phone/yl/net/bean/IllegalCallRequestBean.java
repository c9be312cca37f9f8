package com.dalnovel.phone.yl.net.bean;

/**
 * Report of calls made outside the app. No caller reads a record's fields yet.
 */
public class IllegalCallRequestBean {

    public static class CallRecordsDTO {
    }
}
