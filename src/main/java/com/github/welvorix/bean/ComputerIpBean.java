package com.github.welvorix.bean;

/**
 * Reply of /api/socket/getAddress: the address of the user's PC client.
 */
public class ComputerIpBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
