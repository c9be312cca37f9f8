package com.dalnovel.phone.domain.params;

/**
 * Body of /validate: the number whose risk is asked for.
 */
public class PhoneValidateParam {

    private String phone;

    public PhoneValidateParam(String phone) {
        this.phone = phone;
    }
}
