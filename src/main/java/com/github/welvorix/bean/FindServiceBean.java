package com.github.welvorix.bean;

import java.util.List;

/**
 * Reply of /api/afterSale/findAfterSaleByApp: the service and sales contacts.
 */
public class FindServiceBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String serviceName;
        private String servicePhone;
        // a contact without a WeChat picture has no such field in the answer: "" then, which the screen loads as no picture
        private String serviceWechat = "";
        private String saleName;
        private String salePhone;
        private String saleWechat = "";

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getServicePhone() {
            return servicePhone;
        }

        public void setServicePhone(String servicePhone) {
            this.servicePhone = servicePhone;
        }

        public String getServiceWechat() {
            return serviceWechat;
        }

        public void setServiceWechat(String serviceWechat) {
            this.serviceWechat = serviceWechat;
        }

        public String getSaleName() {
            return saleName;
        }

        public void setSaleName(String saleName) {
            this.saleName = saleName;
        }

        public String getSalePhone() {
            return salePhone;
        }

        public void setSalePhone(String salePhone) {
            this.salePhone = salePhone;
        }

        public String getSaleWechat() {
            return saleWechat;
        }

        public void setSaleWechat(String saleWechat) {
            this.saleWechat = saleWechat;
        }
    }
}
