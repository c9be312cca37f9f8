package com.github.welvorix.utils;

import java.util.Map;

/**
 * The result of an Alipay payment: the map the pay call returns, read by its keys resultStatus
 * ("9000" means paid) and result (the signed text to verify). Keys the map does not hold read as
 * null.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
