package com.github.welvorix.bean;

/**
 * Reply of /api/orders/experienceMember.
 */
public class VipExperienceBean {

    private int code;
    private boolean success;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String experienceTip;

        public String getExperienceTip() {
            return experienceTip;
        }

        public void setExperienceTip(String experienceTip) {
            this.experienceTip = experienceTip;
        }
    }
}
