package com.github.welvorix.bean;

/**
 * Reply of /api/customer/getNormalFileId when it deletes a file.
 */
public class FileTwoBean2 {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
