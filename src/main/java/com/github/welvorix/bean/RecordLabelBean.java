package com.github.welvorix.bean;

import java.util.List;

/**
 * Reply of /api/app/recordLabel: the call labels, grouped.
 */
public class RecordLabelBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String label;
        private List<ValueDTO> value;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public List<ValueDTO> getValue() {
            return value;
        }

        public void setValue(List<ValueDTO> value) {
            this.value = value;
        }

        public static class ValueDTO {

            private String str;

            public String getStr() {
                return str;
            }

            public void setStr(String str) {
                this.str = str;
            }
        }
    }
}
