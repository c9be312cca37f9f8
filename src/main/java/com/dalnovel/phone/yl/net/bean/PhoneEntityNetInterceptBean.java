package com.dalnovel.phone.yl.net.bean;

/**
 * One number of /phone/list; called tells whether it has been dialled already.
 */
public class PhoneEntityNetInterceptBean {

    private String contactName;
    private String phoneNumber;
    private boolean called;

    public String getContactName() {
        return contactName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean getCalled() {
        return called;
    }
}
