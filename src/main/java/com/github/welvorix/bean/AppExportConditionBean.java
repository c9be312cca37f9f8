package com.github.welvorix.bean;

import java.util.List;

/**
 * Reply of /api/app/appExportCondition: the filter groups and their options.
 */
public class AppExportConditionBean {

    private int code;
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String str;
        private List<AsListDTO> asList;

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }

        public List<AsListDTO> getAsList() {
            return asList;
        }

        public void setAsList(List<AsListDTO> asList) {
            this.asList = asList;
        }

        public static class AsListDTO {

            private int index;
            private String str;
            private String select;

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public String getStr() {
                return str;
            }

            public void setStr(String str) {
                this.str = str;
            }

            public String getSelect() {
                return select;
            }

            public void setSelect(String select) {
                this.select = select;
            }
        }
    }
}
