package com.github.welvorix.bean;

/**
 * Reply of /api/orders/getAuthority: the text-recognition authority of a user. type names the
 * recognition plan (recognition, recognition_30, recognition_90); abilityExpireDate is yyyy-MM-dd
 * or empty.
 */
public class VipTypeBean {

    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private boolean recognition;
        private int ability;
        private String abilityExpireDate;
        private int status;
        private String type;

        public boolean getRecognition() {
            return recognition;
        }

        public void setRecognition(boolean recognition) {
            this.recognition = recognition;
        }

        public int getAbility() {
            return ability;
        }

        public void setAbility(int ability) {
            this.ability = ability;
        }

        public String getAbilityExpireDate() {
            return abilityExpireDate;
        }

        public void setAbilityExpireDate(String abilityExpireDate) {
            this.abilityExpireDate = abilityExpireDate;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
