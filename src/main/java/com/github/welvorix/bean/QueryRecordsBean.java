package com.github.welvorix.bean;

/**
 * Reply of /api/app/queryRecords: the punch record of one day (labels as in PunchWorkBean).
 */
public class QueryRecordsBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private Integer startLabel;
        private Integer endLabel;
        private String goWork;
        private String endWork;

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
