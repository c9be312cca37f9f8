package com.dalnovel.phone.domain.params;

/**
 * Body of /user/accountLogin. Nothing builds one yet, so no fields are declared.
 */
public class AccountLoginParam {
}
