/*
 * Holds a response whose data is a list of call records, each a DataDTO describing one phone
 * number and details of a call. The outer code and message sit beside that list. getData returns
 * the stored list itself, so editing it changes this bean. Of the seventeen record fields, only
 * id, phoneNumber, callStatus and phoneModel are typed String, and the rest are Object.
 */
package com.github.welvorix.bean;

import java.util.List;

public class FindRecognitionPhone_Bean  {

    private Integer code;
    private String message;
    /**
     * Starts as null and stays so unless set, so callers must check before iterating. An empty
     * list and a missing list are different states here.
     */
    private List<DataDTO> data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String id;
        /**
         * Typed Object, so a Gson read gives whatever JSON type arrives: a String, a Double for
         * any number, a Boolean, a map, a list or null. Callers must test the runtime type before
         * casting.
         */
        private Object customerName;
        /**
         * frequency is Object like callDuration, so a whole number read through Gson comes back as
         * a Double, for example 3 becomes 3.0.
         */
        private Object frequency;
        private String phoneNumber;
        private Object callType;
        private Object userName;
        /**
         * callDate and createdAt are Object and not a date type, so no date parsing happens here
         * and the raw JSON value is kept.
         */
        private Object callDate;
        private Object callDuration;
        private Object userPhone;
        private String callStatus;
        private Object callRecord;
        private Object intention;
        private Object recordPath;
        private Object normalFileName;
        private Object createdAt;
        private String phoneModel;
        private Object remark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getCustomerName() {
            return customerName;
        }

        public void setCustomerName(Object customerName) {
            this.customerName = customerName;
        }

        public Object getFrequency() {
            return frequency;
        }

        public void setFrequency(Object frequency) {
            this.frequency = frequency;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public Object getCallType() {
            return callType;
        }

        public void setCallType(Object callType) {
            this.callType = callType;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public Object getCallDate() {
            return callDate;
        }

        public void setCallDate(Object callDate) {
            this.callDate = callDate;
        }

        public Object getCallDuration() {
            return callDuration;
        }

        public void setCallDuration(Object callDuration) {
            this.callDuration = callDuration;
        }

        public Object getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(Object userPhone) {
            this.userPhone = userPhone;
        }

        public String getCallStatus() {
            return callStatus;
        }

        public void setCallStatus(String callStatus) {
            this.callStatus = callStatus;
        }

        public Object getCallRecord() {
            return callRecord;
        }

        public void setCallRecord(Object callRecord) {
            this.callRecord = callRecord;
        }

        public Object getIntention() {
            return intention;
        }

        public void setIntention(Object intention) {
            this.intention = intention;
        }

        public Object getRecordPath() {
            return recordPath;
        }

        public void setRecordPath(Object recordPath) {
            this.recordPath = recordPath;
        }

        public Object getNormalFileName() {
            return normalFileName;
        }

        public void setNormalFileName(Object normalFileName) {
            this.normalFileName = normalFileName;
        }

        public Object getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(Object createdAt) {
            this.createdAt = createdAt;
        }

        public String getPhoneModel() {
            return phoneModel;
        }

        public void setPhoneModel(String phoneModel) {
            this.phoneModel = phoneModel;
        }

        public Object getRemark() {
            return remark;
        }

        /**
         * Like every setter here it performs no checks, so null or a value of any type can be
         * stored.
         */
        public void setRemark(Object remark) {
            this.remark = remark;
        }
    }
}
