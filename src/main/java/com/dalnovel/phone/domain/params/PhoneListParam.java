package com.dalnovel.phone.domain.params;

/**
 * Body of /phone/list: one page of the user's numbers.
 */
public class PhoneListParam {

    private String userId;
    private int page;

    public PhoneListParam(String userId, int page) {
        this.userId = userId;
        this.page = page;
    }
}
