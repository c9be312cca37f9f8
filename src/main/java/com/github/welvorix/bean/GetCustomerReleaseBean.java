package com.github.welvorix.bean;

import java.util.List;

/**
 * Reply of /api/customize/getCustomerRelease: the release reasons of a company.
 */
public class GetCustomerReleaseBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String str;

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }
    }
}
