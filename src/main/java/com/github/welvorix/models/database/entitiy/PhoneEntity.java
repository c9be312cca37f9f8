package com.github.welvorix.models.database.entitiy;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A number to call, a row of phone, keyed by the number. norCallType marks numbers of the call
 * list, autoCallType numbers of the imported (auto-dial) list; both start false.
 */
@Entity(tableName = "phone", indices = {@Index("phone_number")})
public class PhoneEntity {

    private String contactName;

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "phone_number")
    private String phoneNumber;

    private String callType;

    private String callDate;

    private Integer callDuration;

    private String intention;

    private String remark;

    @ColumnInfo(name = "record_path")
    private String recordPath;

    private Integer risk;

    @NonNull
    @ColumnInfo(name = "nor_call_type")
    private Boolean norCallType = false;

    @NonNull
    @ColumnInfo(name = "auto_call_type")
    private Boolean autoCallType = false;

    public PhoneEntity() {
    }

    @Ignore
    public PhoneEntity(String contactName, @NonNull String phoneNumber) {
        this.contactName = contactName;
        this.phoneNumber = phoneNumber;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    @NonNull
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(@NonNull String phoneNumber) {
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

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public Integer getRisk() {
        return risk;
    }

    public void setRisk(Integer risk) {
        this.risk = risk;
    }

    @NonNull
    public Boolean getNorCallType() {
        return norCallType;
    }

    public void setNorCallType(@NonNull Boolean norCallType) {
        this.norCallType = norCallType;
    }

    @NonNull
    public Boolean getAutoCallType() {
        return autoCallType;
    }

    public void setAutoCallType(@NonNull Boolean autoCallType) {
        this.autoCallType = autoCallType;
    }
}
