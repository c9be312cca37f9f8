package com.dalnovel.phone.data.net;

import com.github.welvorix.utils.SPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the stored "Authorization" (SPUtils "user_authorization", "Bearer " + the login token) to each
 * request that has none. Used by both network stacks (APIBase and NetUtil22).
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String authorization = SPUtils.getStringFromSP("user_authorization");
        if (authorization == null || authorization.isEmpty() || request.header("Authorization") != null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("Authorization", authorization).build());
    }
}
