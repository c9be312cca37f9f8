package com.github.welvorix.bean;

/**
 * Reply of /api/user/getHeadPortrait and /api/user/uploadPicture: the avatar address.
 */
public class UserImaBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
