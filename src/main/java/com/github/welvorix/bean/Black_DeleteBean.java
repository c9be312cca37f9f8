package com.github.welvorix.bean;

/**
 * Reply of /api/blackList/delete.
 */
public class Black_DeleteBean {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
