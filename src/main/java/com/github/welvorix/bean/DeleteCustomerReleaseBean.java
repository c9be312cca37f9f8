package com.github.welvorix.bean;

/**
 * Reply of /api/customize/deleteCustomerRelease.
 */
public class DeleteCustomerReleaseBean {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
