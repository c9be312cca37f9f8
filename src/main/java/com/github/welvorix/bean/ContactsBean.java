package com.github.welvorix.bean;

/**
 * One contact of a lead or shop as shown in the call popup; called is set once it was dialled.
 */
public class ContactsBean {

    private String contactInfo;
    private String contactType;
    private String contactPerson;
    private String contactPosition;
    private boolean called;
    private boolean recommend;

    public ContactsBean(String contactInfo, String contactType, String contactPerson, String contactPosition, boolean called, boolean recommend) {
        this.contactInfo = contactInfo;
        this.contactType = contactType;
        this.contactPerson = contactPerson;
        this.contactPosition = contactPosition;
        this.called = called;
        this.recommend = recommend;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContactPosition() {
        return contactPosition;
    }

    public void setContactPosition(String contactPosition) {
        this.contactPosition = contactPosition;
    }

    public boolean getCalled() {
        return called;
    }

    public void setCalled(boolean called) {
        this.called = called;
    }

    public boolean getRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }
}
