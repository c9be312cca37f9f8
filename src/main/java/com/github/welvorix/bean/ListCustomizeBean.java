package com.github.welvorix.bean;

import java.util.List;

/**
 * Reply of /api/customize/listCustomize: the custom CRM fields and their options.
 */
public class ListCustomizeBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String uid;
        private String label;
        private String chineseType;
        private List<OptionsDTO> options;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getChineseType() {
            return chineseType;
        }

        public void setChineseType(String chineseType) {
            this.chineseType = chineseType;
        }

        public List<OptionsDTO> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsDTO> options) {
            this.options = options;
        }

        public static class OptionsDTO {

            private int index;
            private String str;
            private String type;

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

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
