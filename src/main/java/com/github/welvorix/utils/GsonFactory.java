package com.github.welvorix.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The Gson instances of the legacy network layer (data/net/APIBase).
 */
public class GsonFactory {

    /**
     * Date format of the server's JSON, e.g. "2021-03-05 14:07:00".
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final Gson DEFAULT = new Gson();
    private static final Gson WITH_DATE_FORMAT = new GsonBuilder().setDateFormat(DATE_FORMAT).create();

    public static Gson getDefault() {
        return DEFAULT;
    }

    /**
     * Reads and writes java.util.Date fields in DATE_FORMAT (e.g. SumDTO.date).
     */
    public static Gson getCustomWhitDateFormat() {
        return WITH_DATE_FORMAT;
    }
}
