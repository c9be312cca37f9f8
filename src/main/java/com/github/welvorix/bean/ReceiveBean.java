package com.github.welvorix.bean;

/**
 * Reply of /api/customer/recycle.
 */
public class ReceiveBean {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
