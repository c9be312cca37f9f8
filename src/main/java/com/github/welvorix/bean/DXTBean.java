/*
 * Holds a response with an integer code, a text message, a typed data object and an untyped
 * customData value, set up to be filled by Gson. The nested DataDTO uses @SerializedName to bind
 * upper-case JSON keys to its fields, so the key names live in the annotations and not in the
 * field or accessor names. Every DataDTO value is a String, so numeric-looking entries reach
 * callers as text and must be parsed before any arithmetic.
 */
package com.github.welvorix.bean;

import com.google.gson.annotations.SerializedName;

public class DXTBean {

    private Integer code;
    private String message;
    private DataDTO data;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives here: a String, a
     * Double for any number, a Boolean, a map, a list or null.
     */
    private Object customData;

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

    public Object getCustomData() {
        return customData;
    }

    public void setCustomData(Object customData) {
        this.customData = customData;
    }

    public static class DataDTO {

        /**
         * The annotation string, not the field name, sets the JSON key, so renaming a field keeps
         * the binding while editing the string breaks it.
         */
        @SerializedName("BALANCE")
        private String bALANCE;
        @SerializedName("NET")
        private String nET;
        @SerializedName("ACTIVE_DATE")
        private String aCTIVE_DATE;
        @SerializedName("OS_STATUS")
        private String oS_STATUS;
        @SerializedName("REAL_BALANCE")
        private String rEAL_BALANCE;
        @SerializedName("AMOUNT_OWED")
        private String aMOUNT_OWED;
        @SerializedName("BILL_ID")
        private String bILL_ID;
        @SerializedName("ORDER_NAME")
        private String oRDER_NAME;
        @SerializedName("STATE")
        private String sTATE;
        @SerializedName("DISTRICT_NAME")
        private String dISTRICT_NAME;
        /**
         * Has no annotation, so its JSON key is the field name dosageVO itself, and it is kept as
         * a raw string rather than as a typed object.
         */
        private String dosageVO;

        public String getDosageVO() {
            return dosageVO;
        }

        public void setDosageVO(String dosageVO) {
            this.dosageVO = dosageVO;
        }

        /**
         * Gson reads and writes fields directly, so these accessor names play no part in the JSON
         * mapping.
         */
        public String getDISTRICT_NAME() {
            return dISTRICT_NAME;
        }

        public void setDISTRICT_NAME(String dISTRICT_NAME) {
            this.dISTRICT_NAME = dISTRICT_NAME;
        }

        public String getACTIVE_DATE() {
            return aCTIVE_DATE;
        }

        public void setACTIVE_DATE(String aCTIVE_DATE) {
            this.aCTIVE_DATE = aCTIVE_DATE;
        }

        public String getBILL_ID() {
            return bILL_ID;
        }

        public void setBILL_ID(String bILL_ID) {
            this.bILL_ID = bILL_ID;
        }

        public String getORDER_NAME() {
            return oRDER_NAME;
        }

        public void setORDER_NAME(String oRDER_NAME) {
            this.oRDER_NAME = oRDER_NAME;
        }

        public String getSTATE() {
            return sTATE;
        }

        public void setSTATE(String sTATE) {
            this.sTATE = sTATE;
        }

        public String getAMOUNT_OWED() {
            return aMOUNT_OWED;
        }

        public void setAMOUNT_OWED(String aMOUNT_OWED) {
            this.aMOUNT_OWED = aMOUNT_OWED;
        }

        public String getNET() {
            return nET;
        }

        public void setNET(String nET) {
            this.nET = nET;
        }

        public String getOS_STATUS() {
            return oS_STATUS;
        }

        public void setOS_STATUS(String oS_STATUS) {
            this.oS_STATUS = oS_STATUS;
        }

        public String getREAL_BALANCE() {
            return rEAL_BALANCE;
        }

        public void setREAL_BALANCE(String rEAL_BALANCE) {
            this.rEAL_BALANCE = rEAL_BALANCE;
        }

        public String getBALANCE() {
            return bALANCE;
        }

        public void setBALANCE(String bALANCE) {
            this.bALANCE = bALANCE;
        }
    }
}
