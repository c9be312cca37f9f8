package com.dalnovel.phone.common.dto;

import java.util.Date;

/**
 * User returned by the login endpoints; invalidateDate is parsed by the date-format Gson.
 */
public class PhoneLoginDTO {

    private String id;
    private String mobile;
    private String name;
    //有效期
    private Date invalidateDate;

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public Date getInvalidateDate() {
        return invalidateDate;
    }
}
