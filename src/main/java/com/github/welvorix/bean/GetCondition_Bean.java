package com.github.welvorix.bean;

/**
 * Reply of /api/app/getCondition: the punch-card place, hours and today's punches.
 */
public class GetCondition_Bean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private Double longitude;
        private Double latitude;
        private Integer range;
        private String address;
        private String startTime;
        private String endTime;
        private Integer startLabel;
        private Integer endLabel;
        private String goWork;
        private String endWork;

        public Double getLongitude() {
            return longitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public Integer getRange() {
            return range;
        }

        public void setRange(Integer range) {
            this.range = range;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public Integer getStartLabel() {
            return startLabel;
        }

        public void setStartLabel(Integer startLabel) {
            this.startLabel = startLabel;
        }

        public Integer getEndLabel() {
            return endLabel;
        }

        public void setEndLabel(Integer endLabel) {
            this.endLabel = endLabel;
        }

        public String getGoWork() {
            return goWork;
        }

        public void setGoWork(String goWork) {
            this.goWork = goWork;
        }

        public String getEndWork() {
            return endWork;
        }

        public void setEndWork(String endWork) {
            this.endWork = endWork;
        }
    }
}
