/*
 * Plain data holder for one contact entry: contact info, a numeric type, the person and their
 * position. It has standard getters and setters, and toString prints all four fields for logging.
 */
package com.github.welvorix.testlxl;

public class Contact
{
    @Override
    public String toString() {
        // String fields are printed in single quotes and contactType without quotes. Unset fields
        // print as null.
        return "Contact{" +
                "contactInfo='" + contactInfo + '\'' +
                ", contactType=" + contactType +
                ", contactPerson='" + contactPerson + '\'' +
                ", contactPosition='" + contactPosition + '\'' +
                '}';
    }

    private String contactInfo;
    /**
     * Boxed, so it stays null until set. Unboxing it while null throws NullPointerException.
     */
    private Integer contactType;
    private String contactPerson;
    private String contactPosition;

    public String getContactInfo()
    {
        return this.contactInfo;
    }

    public Integer getContactType()
    {
        return this.contactType;
    }

    public String getContactPerson()
    {
        return this.contactPerson;
    }

    public String getContactPosition()
    {
        return this.contactPosition;
    }

    public void setContactInfo(String contactInfo)
    {
        this.contactInfo = contactInfo;
    }

    public void setContactType(Integer contactType)
    {
        this.contactType = contactType;
    }

    public void setContactPerson(String contactPerson)
    {
        this.contactPerson = contactPerson;
    }

    public void setContactPosition(String contactPosition)
    {
        this.contactPosition = contactPosition;
    }
}
