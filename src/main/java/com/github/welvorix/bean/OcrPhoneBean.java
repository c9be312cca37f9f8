package com.github.welvorix.bean;

import java.util.List;

/**
 * Reply of /api/app/imagesOCR: the phone numbers read from a picture.
 */
public class OcrPhoneBean {

    private int code;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
