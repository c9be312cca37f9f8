package com.github.welvorix.bean;

import java.util.Date;

/**
 * One row of a call-list export to Excel, every column as text.
 */
public class DeriveDateBean {

    private String customerName;
    private String phoneNumber;
    private String label;
    private String intention;
    private String callDate;
    private String status;
    private String callType;
    private String callDuration;
    private String frequency;
    private String remark;

    public DeriveDateBean(String customerName, String phoneNumber, String label, String intention, String callDate, String status, String callType, String callDuration, String frequency, String remark) {
        this.customerName = customerName;
        this.phoneNumber = phoneNumber;
        this.label = label;
        this.intention = intention;
        this.callDate = callDate;
        this.status = status;
        this.callType = callType;
        this.callDuration = callDuration;
        this.frequency = frequency;
        this.remark = remark;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIntention() {
        return intention;
    }

    public void setIntention(String intention) {
        this.intention = intention;
    }

    public String getCallDate() {
        return callDate;
    }

    public void setCallDate(String callDate) {
        this.callDate = callDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getCallDuration() {
        return callDuration;
    }

    public void setCallDuration(String callDuration) {
        this.callDuration = callDuration;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
