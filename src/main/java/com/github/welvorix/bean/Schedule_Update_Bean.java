package com.github.welvorix.bean;

/**
 * Reply of /api/intentionCustomer/updateSchedule.
 */
public class Schedule_Update_Bean {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
