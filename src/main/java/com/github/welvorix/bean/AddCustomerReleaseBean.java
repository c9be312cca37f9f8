package com.github.welvorix.bean;

/**
 * Reply of /api/customize/addCustomerRelease.
 */
public class AddCustomerReleaseBean {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
