/*
 * Plain data holder for a result with a numeric code, a message, a typed data block and an untyped
 * customData value. DataDTO carries account fields for one phone number: balances and fee amounts
 * kept as strings, a state string, a long salesCycle and two booleans. Nothing is parsed or
 * checked here, and each value is exactly what was last set.
 */
package com.github.welvorix.bean;

public class SnailPhoneInfoBean {

    private int code;
    private String message;
    private DataDTO data;
    /**
     * Declared as Object, so callers must cast it or inspect its runtime type before use. It may
     * also be null.
     */
    private Object customData;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns null until setData runs, so read through it only after a null check.
     */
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

    /**
     * Every amount and balance is a String, so callers must parse them before any arithmetic. They
     * should also expect null or non-numeric text, since nothing here checks the format.
     */
    public static class DataDTO {

        private String phoneNum;
        private String givePhoneFee;
        private String giveFee;
        /**
         * Apart from the two booleans, this is the only non-String field in DataDTO. It defaults
         * to 0 when never set.
         */
        private long salesCycle;
        private String state;
        private String smsBalance;
        /**
         * The field name starts with is, so its accessors read isIsCallerId and setIsCallerId. By
         * bean convention the property name is therefore isCallerId.
         */
        private boolean isCallerId;
        private String custName;
        private String dataBalance;
        private String phoneFee;
        private String idNo;
        private String voiceBalance;
        private String coupnFee;
        private String prdName;
        private String tutuFee;
        /**
         * Has the same doubled prefix as isCallerId: the accessors are isIsReturnFile and
         * setIsReturnFile.
         */
        private boolean isReturnFile;
        private String netSystem;
        private String noHandselFee;

        public String getGivePhoneFee() {
            return givePhoneFee;
        }

        public void setGivePhoneFee(String givePhoneFee) {
            this.givePhoneFee = givePhoneFee;
        }

        /**
         * Returns false when never set, since primitive booleans default to false.
         */
        public boolean isIsCallerId() {
            return isCallerId;
        }

        public void setIsCallerId(boolean isCallerId) {
            this.isCallerId = isCallerId;
        }

        public String getPrdName() {
            return prdName;
        }

        public void setPrdName(String prdName) {
            this.prdName = prdName;
        }

        public String getGiveFee() {
            return giveFee;
        }

        public void setGiveFee(String giveFee) {
            this.giveFee = giveFee;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public String getPhoneFee() {
            return phoneFee;
        }

        public void setPhoneFee(String phoneFee) {
            this.phoneFee = phoneFee;
        }

        public String getSmsBalance() {
            return smsBalance;
        }

        public void setSmsBalance(String smsBalance) {
            this.smsBalance = smsBalance;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getIdNo() {
            return idNo;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public String getDataBalance() {
            return dataBalance;
        }

        public void setDataBalance(String dataBalance) {
            this.dataBalance = dataBalance;
        }

        public boolean isIsReturnFile() {
            return isReturnFile;
        }

        public void setIsReturnFile(boolean isReturnFile) {
            this.isReturnFile = isReturnFile;
        }

        public String getCoupnFee() {
            return coupnFee;
        }

        public void setCoupnFee(String coupnFee) {
            this.coupnFee = coupnFee;
        }

        public String getVoiceBalance() {
            return voiceBalance;
        }

        public void setVoiceBalance(String voiceBalance) {
            this.voiceBalance = voiceBalance;
        }

        public String getTutuFee() {
            return tutuFee;
        }

        public void setTutuFee(String tutuFee) {
            this.tutuFee = tutuFee;
        }

        /**
         * Free text; nothing here limits it to a fixed set of values.
         */
        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public long getSalesCycle() {
            return salesCycle;
        }

        public void setSalesCycle(long salesCycle) {
            this.salesCycle = salesCycle;
        }

        public String getNetSystem() {
            return netSystem;
        }

        public void setNetSystem(String netSystem) {
            this.netSystem = netSystem;
        }

        public String getNoHandselFee() {
            return noHandselFee;
        }

        public void setNoHandselFee(String noHandselFee) {
            this.noHandselFee = noHandselFee;
        }
    }
}
