package com.github.welvorix.mvp.intercept;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.github.welvorix.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * The forced log-out. On an HTTP 401 from the app's server it keeps the server's reason in SPUtils
 * "user_token_timeout_message" and does not retry; showLogoutPop then shows that reason, clears the
 * stored authorization and opens the login screen. Logging in again clears the reason.
 */
public class TokenAuthenticator implements Authenticator {

    private static final String KEY_MESSAGE = "user_token_timeout_message";

    /** The pop on screen, so that several failed requests show it once. */
    private static AlertDialog shown;

    @Override
    public Request authenticate(Route route, Response response) {
        String message = "登录已失效，请重新登录";
        try {
            JsonObject body = JsonParser.parseString(response.peekBody(8192).string()).getAsJsonObject();
            if (body.has("message") && !body.get("message").getAsString().isEmpty()) {
                message = body.get("message").getAsString();
            }
        } catch (Exception ignored) {
            // no JSON body: keep the default reason
        }
        SPUtils.putString2SP(KEY_MESSAGE, message);
        return null;
    }

    public void showLogoutPop(Context context) {
        showLogoutPop(context, true);
    }

    /**
     * Shows the reason of a pending log-out, if there is one. With toLogin its button clears the stored
     * authorization and opens the login screen; without (the login screen itself) it only tells why.
     */
    public void showLogoutPop(Context context, boolean toLogin) {
        String message = SPUtils.getStringFromSP(KEY_MESSAGE);
        if (context == null || message == null || message.isEmpty() || (shown != null && shown.isShowing())) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("系统提示")
                .setMessage(message)
                .setCancelable(false);
        if (toLogin) {
            builder.setPositiveButton("重新登录", (dialog, which) -> {
                SPUtils.putString2SP("user_authorization", "");
                SPUtils.putBoolean2SP("remember_password", false);
                // by name, so that this class builds without the login screen
                Intent intent = new Intent().setClassName(context, "com.github.welvorix.LoginActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            });
        } else {
            builder.setPositiveButton("确定", (dialog, which) -> SPUtils.putString2SP(KEY_MESSAGE, ""));
        }
        shown = builder.show();
    }
}
