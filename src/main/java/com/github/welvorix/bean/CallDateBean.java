/*
 * Holds a phone number string plus a time and a call duration, all set together by the constructor
 * and changeable through setters.
 */
package com.github.welvorix.bean;

public class CallDateBean {

    String phonenumber;
    /**
     * Both Long fields are boxed, so they may be null, and unboxing them would throw.
     */
    Long time;
    Long call_duration;

    public CallDateBean(String phonenumber, Long time, Long call_duration) {
        this.phonenumber = phonenumber;
        this.time = time;
        this.call_duration = call_duration;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Long getCall_duration() {
        return call_duration;
    }

    public void setCall_duration(Long call_duration) {
        this.call_duration = call_duration;
    }
}
