package com.github.welvorix.utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Plain-text parts of the multipart uploads.
 */
public class RequestBodyUtil {

    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    /**
     * The value as a text/plain part; null is sent as an empty part.
     */
    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(value == null ? "" : value, TEXT);
    }
}
