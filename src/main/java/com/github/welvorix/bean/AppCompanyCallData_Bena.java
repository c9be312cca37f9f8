/*
 * Holds a response envelope of code, message and data, where data carries an avatar string and a
 * list of ReportVOSDTO rows. Each row holds a name, a date string, several boxed counts and
 * durations, two Double rates and a set of fields typed as Object. These classes only store and
 * return values, with no checks or conversions. Boxed fields are null when never set. Object
 * fields keep whatever value was assigned, so readers must test the runtime type before casting.
 */
package com.github.welvorix.bean;

import java.util.List;

public class AppCompanyCallData_Bena {

    /**
     * Boxed, so a response without a code leaves null, and comparing it by unboxing would throw.
     */
    private Integer code;
    private String message;
    private DataDTO data;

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

    /**
     * Payload object: one avatar string plus the list of per-row report entries.
     */
    public static class DataDTO {

        private String avatar;
        /**
         * Null when the list was never set, not an empty list, so check before iterating.
         */
        private List<ReportVOSDTO> reportVOS;

        public List<ReportVOSDTO> getReportVOS() {
            return reportVOS;
        }

        public void setReportVOS(List<ReportVOSDTO> reportVOS) {
            this.reportVOS = reportVOS;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * One report row, made only of fields with getters and setters and with no logic tying the
         * numbers together.
         */
        public static class ReportVOSDTO {

            /**
             * The Object fields from here on keep whatever was assigned, such as a string, number
             * or nested map, with no cast or conversion.
             */
            private Object agent;
            private Object company;
            private Object department;
            private Object phoneNumber;
            private Object avatar;
            private String name;
            /**
             * Integer counters stay null when unset rather than defaulting to zero, so unboxing
             * them in sums needs a null check.
             */
            private Integer totalCall;
            private Integer totalIntention;
            private Integer totalPickUp;
            /**
             * Unlike the Integer counters around it, this value is a Double and can hold a
             * fraction.
             */
            private Double averageDuration;
            /**
             * Declared as Object even though the neighbouring figures are numeric, so its runtime
             * type decides how it can be read.
             */
            private Object intentionP;
            private Integer totalDuration;
            private Object children;
            private Object applet;
            private Object appCall;
            private Integer intercept;
            /**
             * Kept as the raw string, with no date parsing or format check here.
             */
            private String date;
            /**
             * Double, null when absent, and stored with no range check.
             */
            private Double connectionRate;
            private Object userId;

            /**
             * Returns Object, so callers must cast to whatever type was stored.
             */
            public Object getUserId() {
                return userId;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            public Object getAgent() {
                return agent;
            }

            public void setAgent(Object agent) {
                this.agent = agent;
            }

            public Object getCompany() {
                return company;
            }

            public void setCompany(Object company) {
                this.company = company;
            }

            public Object getDepartment() {
                return department;
            }

            public void setDepartment(Object department) {
                this.department = department;
            }

            public Object getPhoneNumber() {
                return phoneNumber;
            }

            public void setPhoneNumber(Object phoneNumber) {
                this.phoneNumber = phoneNumber;
            }

            public Object getAvatar() {
                return avatar;
            }

            public void setAvatar(Object avatar) {
                this.avatar = avatar;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Integer getTotalCall() {
                return totalCall;
            }

            public void setTotalCall(Integer totalCall) {
                this.totalCall = totalCall;
            }

            public Integer getTotalIntention() {
                return totalIntention;
            }

            public void setTotalIntention(Integer totalIntention) {
                this.totalIntention = totalIntention;
            }

            public Integer getTotalPickUp() {
                return totalPickUp;
            }

            public void setTotalPickUp(Integer totalPickUp) {
                this.totalPickUp = totalPickUp;
            }

            public Double getAverageDuration() {
                return averageDuration;
            }

            public void setAverageDuration(Double averageDuration) {
                this.averageDuration = averageDuration;
            }

            public Object getIntentionP() {
                return intentionP;
            }

            public void setIntentionP(Object intentionP) {
                this.intentionP = intentionP;
            }

            public Integer getTotalDuration() {
                return totalDuration;
            }

            public void setTotalDuration(Integer totalDuration) {
                this.totalDuration = totalDuration;
            }

            public Object getApplet() {
                return applet;
            }

            public void setApplet(Object applet) {
                this.applet = applet;
            }

            public Object getAppCall() {
                return appCall;
            }

            public void setAppCall(Object appCall) {
                this.appCall = appCall;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public Integer getIntercept() {
                return intercept;
            }

            public void setIntercept(Integer intercept) {
                this.intercept = intercept;
            }

            public Double getConnectionRate() {
                return connectionRate;
            }

            public void setConnectionRate(Double connectionRate) {
                this.connectionRate = connectionRate;
            }

            public Object getChildren() {
                return children;
            }

            public void setChildren(Object children) {
                this.children = children;
            }
        }
    }
}
