package com.github.welvorix.bean;

import java.util.Date;
import java.util.List;

/**
 * Reply of /api/customer/findCallBack for one date: the return visits of that day.
 */
public class CalenDateListBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String id;
        private String name;
        private String phone;
        private String date;
        private Date dateText;
        private String time;
        private long timeText;
        private int timeState;
        private String remark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public Date getDateText() {
            return dateText;
        }

        public void setDateText(Date dateText) {
            this.dateText = dateText;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public long getTimeText() {
            return timeText;
        }

        public void setTimeText(long timeText) {
            this.timeText = timeText;
        }

        public int getTimeState() {
            return timeState;
        }

        public void setTimeState(int timeState) {
            this.timeState = timeState;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
