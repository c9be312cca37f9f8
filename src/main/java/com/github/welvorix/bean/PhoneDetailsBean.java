package com.github.welvorix.bean;

import java.util.List;

/**
 * Reply of /api/customer/findDetails as read by the customer detail screen: the call rows of one
 * number.
 */
public class PhoneDetailsBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String phoneNumber;
        private String customerName;
        private String callStatus;
        private String callDate;
        private Integer callDuration;
        private boolean incoming;
        private String intention;
        private String remark;
        private String recordPath;
        private List<String> label;
        private AttributeDTO attribute1;
        private AttributeDTO attribute2;
        private AttributeDTO attribute3;
        private AttributeDTO attribute4;
        private AttributeDTO attribute5;

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCallStatus() {
            return callStatus;
        }

        public void setCallStatus(String callStatus) {
            this.callStatus = callStatus;
        }

        public String getCallDate() {
            return callDate;
        }

        public void setCallDate(String callDate) {
            this.callDate = callDate;
        }

        public Integer getCallDuration() {
            return callDuration;
        }

        public void setCallDuration(Integer callDuration) {
            this.callDuration = callDuration;
        }

        public boolean isIncoming() {
            return incoming;
        }

        public void setIncoming(boolean incoming) {
            this.incoming = incoming;
        }

        public String getIntention() {
            return intention;
        }

        public void setIntention(String intention) {
            this.intention = intention;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRecordPath() {
            return recordPath;
        }

        public void setRecordPath(String recordPath) {
            this.recordPath = recordPath;
        }

        public List<String> getLabel() {
            return label;
        }

        public void setLabel(List<String> label) {
            this.label = label;
        }

        public AttributeDTO getAttribute1() {
            return attribute1;
        }

        public void setAttribute1(AttributeDTO attribute1) {
            this.attribute1 = attribute1;
        }

        public AttributeDTO getAttribute2() {
            return attribute2;
        }

        public void setAttribute2(AttributeDTO attribute2) {
            this.attribute2 = attribute2;
        }

        public AttributeDTO getAttribute3() {
            return attribute3;
        }

        public void setAttribute3(AttributeDTO attribute3) {
            this.attribute3 = attribute3;
        }

        public AttributeDTO getAttribute4() {
            return attribute4;
        }

        public void setAttribute4(AttributeDTO attribute4) {
            this.attribute4 = attribute4;
        }

        public AttributeDTO getAttribute5() {
            return attribute5;
        }

        public void setAttribute5(AttributeDTO attribute5) {
            this.attribute5 = attribute5;
        }

        public static class AttributeDTO {

            private String label;
            private String value;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
