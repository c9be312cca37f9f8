package com.github.welvorix.bean;

/**
 * Reply of /api/axb/bind, /api/axb/unbind and /api/axb/changeSetMeal.
 */
public class AxbBindBean {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
