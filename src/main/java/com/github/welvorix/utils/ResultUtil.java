package com.github.welvorix.utils;

import com.dalnovel.phone.common.dto.ResultDTO;

/**
 * Checks the {success, message, data} envelope of the legacy API before its data is used.
 */
public class ResultUtil {

    /**
     * Throws when there is no answer or the server reports a failure, with the server's message;
     * in the Rx chains (map) this ends in the subscriber's onError instead of onNext.
     */
    public static void validate(ResultDTO<?> dto) {
        if (dto == null) {
            throw new IllegalStateException("服务器无响应");
        }
        if (!dto.isSuccess()) {
            Object message = dto.getMessage();
            throw new IllegalStateException(message == null ? "请求失败" : String.valueOf(message));
        }
    }
}
