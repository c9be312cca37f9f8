package com.dalnovel.phone.domain;

import android.util.Log;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscriber of the interactors: turns the Throwable of onError into a code and a text for the
 * view. An HTTP error keeps its status code; no answer at all (server down, time-out, no network)
 * is ERROR_NETWORK; an answer the server marked as failed (ResultUtil.validate throws with its
 * message) or could not be read is ERROR_SERVER.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    public static final int ERROR_NETWORK = -1;
    public static final int ERROR_SERVER = -2;

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            onError(((HttpException) e).code(), e.getMessage());
        } else if (e instanceof IOException) {
            onError(ERROR_NETWORK, "网络连接失败，请检查网络");
        } else {
            onError(ERROR_SERVER, e.getMessage() == null ? "请求失败" : e.getMessage());
        }
    }

    /**
     * Subclasses report the failure to their view first; this default only logs it. Returns true:
     * the error has been dealt with.
     */
    protected boolean onError(int errorCode, String errorMsg) {
        Log.e("BaseSubscriber", errorCode + " " + errorMsg);
        return true;
    }
}
