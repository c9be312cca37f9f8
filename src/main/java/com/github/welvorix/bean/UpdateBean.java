package com.github.welvorix.bean;

import java.util.List;

/**
 * Reply of /api/version/getVersionDescribe: the description lines of a version.
 */
public class UpdateBean {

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
