package com.github.welvorix.bean;

import java.util.List;

/**
 * Reply of /api/telA/expenseDetail: the minutes history.
 */
public class MinutesHistoraBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public static class ListDTO {

            private String type;
            private String phoneNumber;
            private String time;
            private int minutes;
            private int variableMinutes;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public void setPhoneNumber(String phoneNumber) {
                this.phoneNumber = phoneNumber;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getMinutes() {
                return minutes;
            }

            public void setMinutes(int minutes) {
                this.minutes = minutes;
            }

            public int getVariableMinutes() {
                return variableMinutes;
            }

            public void setVariableMinutes(int variableMinutes) {
                this.variableMinutes = variableMinutes;
            }
        }
    }
}
