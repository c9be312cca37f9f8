package com.github.welvorix.bean;

/**
 * Reply of /api/app/deleteRecordLabel.
 */
public class MoRenBean2 {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }
}
