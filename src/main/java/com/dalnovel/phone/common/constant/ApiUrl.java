/*
 * Collects relative path strings as public static final constants; every value begins with a slash
 * and none carries a host or port.
 */
package com.dalnovel.phone.common.constant;

public final class ApiUrl {

    public static final String FILE_UPLOAD        = "/files";
    public static final String CHECK_VERSION     = "/version";
    /**
     * Both record paths share the /record prefix and differ only in the final segment.
     */
    public static final String RECORD_SUM        = "/record/getSum";
    public static final String RECORD_UPLOAD     = "/record/upload";
    public static final String USER_PHONE_LOGIN  = "/user/phoneLogin";
    public static final String USER_QUiCK_LOGIN  = "/user/quickLogin";
    public static final String USER_ACCOUNT_LOGIN  = "/user/accountLogin";
    public static final String PHONE_LIST        = "/phone/list";
    public static final String NOTICE_LIST       = "/notice/list";
    public static final String USER_PHONE_VALIDATE = "/validate";

}
