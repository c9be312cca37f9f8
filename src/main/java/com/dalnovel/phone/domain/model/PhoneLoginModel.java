package com.dalnovel.phone.domain.model;

import java.util.Date;

/**
 * The logged-in user, filled from a login answer and kept by UserUtils.
 */
public class PhoneLoginModel {

    private String userId;
    private String phone;
    private String name;
    private Date invalidateDate;
    //角色
    private String role;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getInvalidateDate() {
        return invalidateDate;
    }

    public void setInvalidateDate(Date invalidateDate) {
        this.invalidateDate = invalidateDate;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
