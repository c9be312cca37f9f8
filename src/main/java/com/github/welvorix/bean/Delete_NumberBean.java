package com.github.welvorix.bean;

/**
 * Reply of /api/customer/deleteByPhoneNumber.
 */
public class Delete_NumberBean {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
