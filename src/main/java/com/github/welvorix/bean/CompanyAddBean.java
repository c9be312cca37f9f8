package com.github.welvorix.bean;

/**
 * Reply of /api/appOrganization/company/add and update.
 */
public class CompanyAddBean {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
