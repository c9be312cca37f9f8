package com.github.welvorix.bean;

import java.util.List;

/**
 * Reply of /api/customer/findCallRecord2: one page of the number rows of a file.
 */
public class Phone_statusBean {

    private int code;
    private boolean success;
    private String message;
    private List<DataDTO> data;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String id;
        private String phoneNumber;
        private String customerName;
        private String callStatus;
        private int frequency;
        private String callDate;
        private Integer callDuration;
        private String callType;
        private boolean incoming;
        private String phoneModel;
        private String intention;
        private String remark;
        private boolean crm;
        private boolean check;
        private List<ExternalLabelDTO> externalLabel;
        private AttributeDTO attribute1;
        private AttributeDTO attribute2;
        private AttributeDTO attribute3;
        private AttributeDTO attribute4;
        private AttributeDTO attribute5;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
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

        public String getCallType() {
            return callType;
        }

        public void setCallType(String callType) {
            this.callType = callType;
        }

        public boolean isIncoming() {
            return incoming;
        }

        public void setIncoming(boolean incoming) {
            this.incoming = incoming;
        }

        public String getPhoneModel() {
            return phoneModel;
        }

        public void setPhoneModel(String phoneModel) {
            this.phoneModel = phoneModel;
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

        public boolean isCrm() {
            return crm;
        }

        public void setCrm(boolean crm) {
            this.crm = crm;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public List<ExternalLabelDTO> getExternalLabel() {
            return externalLabel;
        }

        public void setExternalLabel(List<ExternalLabelDTO> externalLabel) {
            this.externalLabel = externalLabel;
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

        public static class ExternalLabelDTO {

            private String str;

            public String getStr() {
                return str;
            }

            public void setStr(String str) {
                this.str = str;
            }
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
