package com.dalnovel.phone.domain.params;

/**
 * Body of /user/phoneLogin: the access code handed out by the one-key login SDK.
 */
public class AccessLoginParam {

    private String accessCode;

    public AccessLoginParam(String accessCode) {
        this.accessCode = accessCode;
    }
}
