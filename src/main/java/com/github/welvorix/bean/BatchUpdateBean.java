package com.github.welvorix.bean;

/**
 * Reply of /api/appOrganization/user/batchUpdate.
 */
public class BatchUpdateBean {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
