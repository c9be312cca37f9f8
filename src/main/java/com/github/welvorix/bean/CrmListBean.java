package com.github.welvorix.bean;

/**
 * One chosen custom-field value: the field's index and the text chosen for it.
 */
public class CrmListBean {

    private int index;
    private String date;

    public CrmListBean(int index, String date) {
        this.index = index;
        this.date = date;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
