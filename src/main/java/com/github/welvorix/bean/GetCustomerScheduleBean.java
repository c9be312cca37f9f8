package com.github.welvorix.bean;

import java.util.List;

/**
 * Reply of /api/customize/getCustomerSchedule: the customer stages of a company.
 */
public class GetCustomerScheduleBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String index;
        private String str;

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }
    }
}
