package com.github.welvorix.bean;

/**
 * Reply of /api/OpeningRemarks/add.
 */
public class OpeningRemarksAddBean {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
