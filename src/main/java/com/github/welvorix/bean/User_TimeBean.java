package com.github.welvorix.bean;

/**
 * Reply of /api/warning/findInvalidate2: data is the number of membership days left, customData
 * the account.
 */
public class User_TimeBean {

    private Integer code;
    private String message;
    private Integer data;
    private CustomDataDTO customData;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getData() {
        return data;
    }

    public void setData(Integer data) {
        this.data = data;
    }

    public CustomDataDTO getCustomData() {
        return customData;
    }

    public void setCustomData(CustomDataDTO customData) {
        this.customData = customData;
    }

    public static class CustomDataDTO {

        private String id;
        private String mobile;
        private String name;
        private String invalidateDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInvalidateDate() {
            return invalidateDate;
        }

        public void setInvalidateDate(String invalidateDate) {
            this.invalidateDate = invalidateDate;
        }
    }
}
