package com.github.welvorix.bean;

/**
 * Reply of /api/appOrganization/image/uploadToken: the image-store upload token.
 */
public class QNTokenBena {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
