// Stand-in for the carrier one-key sign-in SDK's PhoneNumberAuthHelper: one-key login is not available here, so every token request fails and the app falls back to its account login.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {

    /** Failure code reported by every token request: no carrier sign-in service here. */
    public static final String CODE_NOT_AVAILABLE = "600099";

    private static PhoneNumberAuthHelper instance;

    private final Reporter reporter = new Reporter();
    private TokenResultListener listener;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public Reporter getReporter() {
        return reporter;
    }

    /** The SDK secret; there is no service to present it to. */
    public void setAuthSDKInfo(String secretInfo) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread, through onTokenFailed, that one-key login is not available. */
    public void getLoginToken(Context context, int timeout) {
        TokenRet ret = new TokenRet();
        ret.setCode(CODE_NOT_AVAILABLE);
        ret.setMsg("one-key login is not available");
        final String json = new Gson().toJson(ret);
        new Handler(Looper.getMainLooper()).post(() -> {
            TokenResultListener l = listener;
            if (l != null) {
                l.onTokenFailed(json);
            }
        });
    }

    /** No sign-in page is ever shown, so there is none to close. */
    public void quitLoginPage() {
    }

    /** No sign-in page is ever shown, so there is no loading state to hide. */
    public void hideLoginLoading() {
    }

    public static class Reporter {
        /** The stand-in writes no SDK log, so there is nothing to switch. */
        public void setLoggerEnable(boolean enable) {
        }
    }
}
