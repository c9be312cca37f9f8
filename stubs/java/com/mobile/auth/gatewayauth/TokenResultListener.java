// Stand-in for the carrier one-key sign-in SDK's TokenResultListener (token callbacks; results are TokenRet JSON).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
