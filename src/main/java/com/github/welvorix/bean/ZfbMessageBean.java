package com.github.welvorix.bean;

/**
 * Reply of /api/orders/addOrders: the new expiry (epoch milliseconds).
 */
public class ZfbMessageBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String expireDate;

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }
    }
}
