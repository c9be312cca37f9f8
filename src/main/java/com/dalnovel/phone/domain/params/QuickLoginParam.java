package com.dalnovel.phone.domain.params;

/**
 * Body of /user/quickLogin: the phone number alone.
 */
public class QuickLoginParam {

    private String phone;

    public QuickLoginParam(String phone) {
        this.phone = phone;
    }
}
