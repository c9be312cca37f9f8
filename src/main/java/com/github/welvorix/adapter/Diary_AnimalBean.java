package com.github.welvorix.adapter;

/**
 * One journal row of a customer: its time and its remark.
 */
public class Diary_AnimalBean {

    private String time;
    private String remark;

    public Diary_AnimalBean(String time, String remark) {
        this.time = time;
        this.remark = remark;
    }

    public String getTime() {
        return time;
    }

    public String getRemark() {
        return remark;
    }
}
