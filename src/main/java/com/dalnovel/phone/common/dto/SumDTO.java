/*
 * Plain mutable holder for call statistics: seven int counters and one Date, each reached through
 * a matching getter and setter with no checks. Counters start at zero and the date at null until
 * set; unlike PhoneValidateDTO this class is not Serializable.
 */
package com.dalnovel.phone.common.dto;

import java.util.Date;

/**
 * 通话统计
 */

public class SumDTO {

    //运营商总时长
    private int carrierCallDuration;
    //总通话次数
    private int totalCall;
    //app通话次数
    private int appCall;
    //接通数
    private int pickUp;
    //总通话时长
    private int totalDuration;
    //意向总数
    private int totalIntention;
    //拦截数
    private int intercept;
    //日期
    private Date date;

    public int getCarrierCallDuration() {
        return carrierCallDuration;
    }

    /**
     * Durations are plain ints with no unit fixed here, and nothing stops negative values.
     */
    public void setCarrierCallDuration(int carrierCallDuration) {
        this.carrierCallDuration = carrierCallDuration;
    }

    public int getIntercept() {
        return intercept;
    }

    public void setIntercept(int intercept) {
        this.intercept = intercept;
    }

    public int getTotalCall() {

        return totalCall;
    }

    public void setTotalCall(int totalCall) {
        this.totalCall = totalCall;
    }

    public int getAppCall() {
        return appCall;
    }

    public void setAppCall(int appCall) {
        this.appCall = appCall;
    }

    public int getPickUp() {
        return pickUp;
    }

    public void setPickUp(int pickUp) {
        this.pickUp = pickUp;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    /**
     * Returns the stored Date reference itself, so a caller that mutates it changes this object
     * too.
     */
    public Date getDate() {
        return date;
    }

    /**
     * Keeps the given reference rather than a copy; null is accepted.
     */
    public void setDate(Date date) {
        this.date = date;
    }

    public int getTotalIntention() {
        return totalIntention;
    }

    public void setTotalIntention(int totalIntention) {
        this.totalIntention = totalIntention;
    }
}
