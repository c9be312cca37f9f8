package com.github.welvorix.bean;

/**
 * Reply of /api/customer/updateDetails and /api/app/IncomingAddRecord; status 200 means stored.
 */
public class Phone_UpddateBean {

    private int code;
    private int status;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
