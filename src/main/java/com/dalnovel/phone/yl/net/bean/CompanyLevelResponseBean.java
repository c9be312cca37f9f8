package com.dalnovel.phone.yl.net.bean;

/**
 * The company's protection level and whether numbers are shown with the middle hidden.
 */
public class CompanyLevelResponseBean {

    private int code;
    private String message;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        //保护等级
        private int level;
        //号码脱敏
        private boolean desensitization;

        public int getLevel() {
            return level;
        }

        public boolean getDesensitization() {
            return desensitization;
        }
    }
}
