/*
 * Holds a response envelope of code, message and data, where data carries a role string, a
 * computerDial string, two date strings and a set of boolean flags. Each member only stores and
 * returns a value. The flags are primitive booleans, so an unset flag reads as false, never null,
 * while the boxed code and the strings read as null.
 */
package com.github.welvorix.bean;

public class ConputerVipLoginBean {

    /**
     * Boxed, unlike the flags below, so a missing code stays null.
     */
    private Integer code;
    private String message;
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private String role;
        /**
         * A String here, not a boolean like the flags that follow, so its content is read as text.
         */
        private String computerDial;
        /**
         * Both dates are kept as raw strings, neither parsed nor compared in this class.
         */
        private String invalidateDate;
        private String expireDate;
        /**
         * Each flag from here down defaults to false, so "not set" and "set to false" look the
         * same.
         */
        private boolean callBack;
        private boolean gt;
        private boolean zx;
        private boolean axb;
        private boolean serverFiltration;
        private boolean xsAxb;
        private boolean zySip;
        private boolean tfSip;
        private boolean sip;

        /**
         * Boolean getters use the is prefix, so a bean-style mapper sees the property as sip.
         */
        public boolean isSip() {
            return sip;
        }

        public void setSip(boolean sip) {
            this.sip = sip;
        }

        public boolean isTfSip() {
            return tfSip;
        }

        public void setTfSip(boolean tfSip) {
            this.tfSip = tfSip;
        }

        public boolean isServerFiltration() {
            return serverFiltration;
        }

        public void setServerFiltration(boolean serverFiltration) {
            this.serverFiltration = serverFiltration;
        }

        public boolean isZySip() {
            return zySip;
        }

        public void setZySip(boolean zySip) {
            this.zySip = zySip;
        }

        public boolean isXsAxb() {
            return xsAxb;
        }

        public void setXsAxb(boolean xsAxb) {
            this.xsAxb = xsAxb;
        }

        public boolean isGt() {
            return gt;
        }

        public void setGt(boolean gt) {
            this.gt = gt;
        }

        public boolean isCallBack() {
            return callBack;
        }

        public void setCallBack(boolean callBack) {
            this.callBack = callBack;
        }

        public boolean isZx() {
            return zx;
        }

        public void setZx(boolean zx) {
            this.zx = zx;
        }

        public boolean isAxb() {
            return axb;
        }

        public void setAxb(boolean axb) {
            this.axb = axb;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getComputerDial() {
            return computerDial;
        }

        public void setComputerDial(String computerDial) {
            this.computerDial = computerDial;
        }

        public String getInvalidateDate() {
            return invalidateDate;
        }

        public void setInvalidateDate(String invalidateDate) {
            this.invalidateDate = invalidateDate;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }
    }
}
