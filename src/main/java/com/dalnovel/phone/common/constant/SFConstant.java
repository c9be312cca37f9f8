/*
 * Defines four public string key constants; each value is identical to its own field name.
 */
package com.dalnovel.phone.common.constant;

public class SFConstant {

    public static final String KEY_PHONE           = "KEY_PHONE";
    public static final String KEY_USER_ID         = "KEY_USER_ID";
    public static final String KEY_INVALIDATE_DATE = "KEY_INVALIDATE_DATE";
    public static final String KEY_NAME            = "KEY_NAME";
}
