package com.github.welvorix.bean;

/**
 * Reply of /api/warning/getLastLoginIp: false when the account was last used from another address.
 */
public class TypeBean {

    private boolean data;

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
