package com.github.welvorix.bean;

/**
 * Reply of /api/blackList/verify3: data is 0 when the number may be dialled, -1 blacklisted, -2 risk number, -3 already dialled today.
 */
public class Black_VerifyBean {

    private int code;
    private String message;
    private int data;
    private Object customData;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int isData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public Object getCustomData() {
        return customData;
    }

    public void setCustomData(Object customData) {
        this.customData = customData;
    }
}
