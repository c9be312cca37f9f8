package com.github.welvorix.bean;

/**
 * Reply of /api/app/updateAddress: whether the user may change the recording path.
 */
public class UpdateAddressBean {

    private boolean data;

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
