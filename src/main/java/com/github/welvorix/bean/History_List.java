package com.github.welvorix.bean;

/**
 * One row of the local call history of a number (from CallDetailEntity), as listed by
 * History_Adapter.
 */
public class History_List {

    private int uid;
    private String phoneNumber;
    private String callType;
    private String callDate;
    private Integer callDuration;
    private String intention;
    private String remark;

    public History_List(int uid, String phoneNumber, String callType, String callDate,
                        Integer callDuration, String intention, String remark) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
        this.callType = callType;
        this.callDate = callDate;
        this.callDuration = callDuration;
        this.intention = intention;
        this.remark = remark;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getCallDate() {
        return callDate;
    }

    public void setCallDate(String callDate) {
        this.callDate = callDate;
    }

    public Integer getCallDuration() {
        return callDuration;
    }

    public void setCallDuration(Integer callDuration) {
        this.callDuration = callDuration;
    }

    public String getIntention() {
        return intention;
    }

    public void setIntention(String intention) {
        this.intention = intention;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
