package com.github.welvorix.ui;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Look of the carrier one-key sign-in page, chosen by a UI type. The SDK in this build (a
 * stand-in, see stubs/) shows no sign-in page and takes no page settings, so every type gets this
 * one config and there is nothing to set.
 */
public class BaseUIConfig {

    private BaseUIConfig() {
    }

    public static BaseUIConfig init(int type, Activity activity, PhoneNumberAuthHelper authHelper) {
        return new BaseUIConfig();
    }

    /**
     * Called before each token request. The stand-in SDK has no page to configure.
     */
    public void configAuthPage() {
    }

    public void onResume() {
    }
}
