package com.github.welvorix.bean;

/**
 * Reply of a recording upload: data is the stored file's address.
 */
public class Record_FileBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
