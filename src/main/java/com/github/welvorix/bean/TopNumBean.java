package com.github.welvorix.bean;

/**
 * Reply of /api/customer/findByNormalFileId: the header figures of a number file (progressions in
 * percent).
 */
public class TopNumBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private int customerSize;
        private Integer normalProgression;
        private int intentionCustomer;
        private Integer intention;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCustomerSize() {
            return customerSize;
        }

        public void setCustomerSize(int customerSize) {
            this.customerSize = customerSize;
        }

        public Integer getNormalProgression() {
            return normalProgression;
        }

        public void setNormalProgression(Integer normalProgression) {
            this.normalProgression = normalProgression;
        }

        public int getIntentionCustomer() {
            return intentionCustomer;
        }

        public void setIntentionCustomer(int intentionCustomer) {
            this.intentionCustomer = intentionCustomer;
        }

        public Integer getIntention() {
            return intention;
        }

        public void setIntention(Integer intention) {
            this.intention = intention;
        }
    }
}
