package com.github.welvorix.bean;

import java.util.List;

/**
 * Reply of /api/app/findNormal: the staff of the lead screens (value the name, label the id); sta is the
 * row's checked state.
 */
public class Lead_FindNormal_Bean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private String value;
        private String label;
        private boolean sta;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public boolean isSta() {
            return sta;
        }

        public void setSta(boolean sta) {
            this.sta = sta;
        }
    }
}
