package com.github.welvorix.bean;

/**
 * Reply of /api/app/EmployeeClocking. startLabel: 0 none, 1 late, 3 normal; endLabel: 0 none, 2
 * early, 3 normal.
 */
public class PunchWorkBean {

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
        private String msg;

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

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
