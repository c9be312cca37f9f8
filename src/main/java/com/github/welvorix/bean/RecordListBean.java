package com.github.welvorix.bean;

import java.util.List;

/**
 * Reply of /api/app/recordList: the month's attendance counts (days) per staff member.
 */
public class RecordListBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String userId;
        private String normalName;
        private String headPortrait;
        private int normally;
        private int late;
        private int leaveEarly;
        private int sleep;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNormalName() {
            return normalName;
        }

        public void setNormalName(String normalName) {
            this.normalName = normalName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public int getNormally() {
            return normally;
        }

        public void setNormally(int normally) {
            this.normally = normally;
        }

        public int getLate() {
            return late;
        }

        public void setLate(int late) {
            this.late = late;
        }

        public int getLeaveEarly() {
            return leaveEarly;
        }

        public void setLeaveEarly(int leaveEarly) {
            this.leaveEarly = leaveEarly;
        }

        public int getSleep() {
            return sleep;
        }

        public void setSleep(int sleep) {
            this.sleep = sleep;
        }
    }
}
