package com.github.welvorix.bean;

/**
 * Plain {code, message} reply of the label, SMS template and public-data actions.
 */
public class MoRenBean {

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

    public void setMessage(String message) {
        this.message = message;
    }
}
