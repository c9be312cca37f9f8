package com.github.welvorix.bean;

import java.util.List;

/**
 * Reply of /api/intentionCustomer/findDetails: one intention customer with custom fields, journal and operation log.
 */
public class CRM_Customer_Details_Bean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private String id;
        private String customerName;
        private String phoneNumber;
        private String gender;
        private String normalName;
        private String userId;
        private String createdAt;
        private String updatedAt;
        private String remark;
        private String source;
        private String customerCompany;
        private String customerIdentity;
        private String schedule;
        private int scheduleIndex;
        private List<CustomizeVoDTO> customizeVo;
        private List<JournalDTO> journal;
        private List<OperationLogDTO> operationLog;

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

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getNormalName() {
            return normalName;
        }

        public void setNormalName(String normalName) {
            this.normalName = normalName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getCustomerCompany() {
            return customerCompany;
        }

        public String getCustomerIdentity() {
            return customerIdentity;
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

        public List<CustomizeVoDTO> getCustomizeVo() {
            return customizeVo;
        }

        public void setCustomizeVo(List<CustomizeVoDTO> customizeVo) {
            this.customizeVo = customizeVo;
        }

        public List<JournalDTO> getJournal() {
            return journal;
        }

        public void setJournal(List<JournalDTO> journal) {
            this.journal = journal;
        }

        public List<OperationLogDTO> getOperationLog() {
            return operationLog;
        }

        public void setOperationLog(List<OperationLogDTO> operationLog) {
            this.operationLog = operationLog;
        }

        public static class CustomizeVoDTO {

            private String label;
            private String chineseType;
            private List<OptionsDTO> options;
            private List<ValueDTO> value;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getChineseType() {
                return chineseType;
            }

            public void setChineseType(String chineseType) {
                this.chineseType = chineseType;
            }

            public List<OptionsDTO> getOptions() {
                return options;
            }

            public void setOptions(List<OptionsDTO> options) {
                this.options = options;
            }

            public List<ValueDTO> getValue() {
                return value;
            }

            public void setValue(List<ValueDTO> value) {
                this.value = value;
            }

            public static class OptionsDTO {

                private int index;
                private String str;
                private String type;
                private String childrenIndex;
                private boolean enable;

                public int getIndex() {
                    return index;
                }

                public void setIndex(int index) {
                    this.index = index;
                }

                public String getStr() {
                    return str;
                }

                public void setStr(String str) {
                    this.str = str;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getChildrenIndex() {
                    return childrenIndex;
                }

                public void setChildrenIndex(String childrenIndex) {
                    this.childrenIndex = childrenIndex;
                }

                public boolean getEnable() {
                    return enable;
                }

                public void setEnable(boolean enable) {
                    this.enable = enable;
                }
            }

            public static class ValueDTO {

                private int index;
                private String str;
                private String childrenIndex;

                public int getIndex() {
                    return index;
                }

                public void setIndex(int index) {
                    this.index = index;
                }

                public String getStr() {
                    return str;
                }

                public void setStr(String str) {
                    this.str = str;
                }

                public String getChildrenIndex() {
                    return childrenIndex;
                }

                public void setChildrenIndex(String childrenIndex) {
                    this.childrenIndex = childrenIndex;
                }
            }
        }

        public static class JournalDTO {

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

        public static class OperationLogDTO {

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
