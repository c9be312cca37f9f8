package com.github.welvorix.bean;

/**
 * Reply of /api/OpeningRemarks/update and /api/OpeningRemarks/delete.
 */
public class SJTXBean {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
