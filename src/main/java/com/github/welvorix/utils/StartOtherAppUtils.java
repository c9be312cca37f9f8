package com.github.welvorix.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Intents that open WeChat, a QQ chat or the SMS app. Each gives null when nothing on the device
 * can handle it, so callers start only a non-null intent.
 */
public class StartOtherAppUtils {

    private static final StartOtherAppUtils INSTANCE = new StartOtherAppUtils();

    public static StartOtherAppUtils getInstance() {
        return INSTANCE;
    }

    /**
     * WeChat's launcher screen.
     */
    public Intent startWeChat() {
        Intent intent = ContextUtils.getContext().getPackageManager().getLaunchIntentForPackage(SoftwareUtils.WECHAT_PACKAGE);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * A QQ chat with the given QQ number.
     */
    public Intent startQQtoTalk(String qq) {
        if (TextUtils.isEmpty(qq)) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq.trim()));
        return resolvable(intent);
    }

    /**
     * The SMS app with the recipient and the text filled in.
     */
    public Intent doSendSMSTo(String phoneNumber, String message) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber.trim()));
        intent.putExtra("sms_body", message);
        return resolvable(intent);
    }

    private static Intent resolvable(Intent intent) {
        Context context = ContextUtils.getContext();
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }
}
