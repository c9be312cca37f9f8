package com.github.welvorix.bean;

import java.util.List;

/**
 * Reply of /api/intentionCustomer/list: a page of intention customers.
 */
public class CustomerListBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private int total;
        private List<ListDTO> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public static class ListDTO {

            private String id;
            private String customerName;
            private String customerCompany;
            private String customerIdentity;
            private String gender;
            private String phoneNumber;
            private String remark;
            private String normalName;
            private String schedule;
            private int scheduleIndex;
            private String updatedAt;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getCustomerCompany() {
                return customerCompany;
            }

            public void setCustomerCompany(String customerCompany) {
                this.customerCompany = customerCompany;
            }

            public String getCustomerIdentity() {
                return customerIdentity;
            }

            public void setCustomerIdentity(String customerIdentity) {
                this.customerIdentity = customerIdentity;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public void setPhoneNumber(String phoneNumber) {
                this.phoneNumber = phoneNumber;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getNormalName() {
                return normalName;
            }

            public void setNormalName(String normalName) {
                this.normalName = normalName;
            }

            public String getSchedule() {
                return schedule;
            }

            public void setSchedule(String schedule) {
                this.schedule = schedule;
            }

            public int getScheduleIndex() {
                return scheduleIndex;
            }

            public void setScheduleIndex(int scheduleIndex) {
                this.scheduleIndex = scheduleIndex;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }

            public void setUpdatedAt(String updatedAt) {
                this.updatedAt = updatedAt;
            }
        }
    }
}
