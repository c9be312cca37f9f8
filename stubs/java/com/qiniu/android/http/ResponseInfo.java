// Stand-in for the Qiniu SDK's ResponseInfo: the HTTP status of an upload and the error, if any.
package com.qiniu.android.http;

public final class ResponseInfo {

    /** Status used when no HTTP answer came (network error). */
    public static final int NETWORK_ERROR = -1;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200;
    }

    @Override
    public String toString() {
        return "{ResponseInfo status: " + statusCode + ", error: " + error + "}";
    }
}
