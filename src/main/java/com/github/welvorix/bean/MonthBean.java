package com.github.welvorix.bean;

/**
 * A choice of the membership-extension list: month is the text shown, num the number of months
 * sent.
 */
public class MonthBean {

    private String month;
    private String num;

    public MonthBean(String month, String num) {
        this.month = month;
        this.num = num;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
