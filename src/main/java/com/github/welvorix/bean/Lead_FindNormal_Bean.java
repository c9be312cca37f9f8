package com.github.welvorix.bean;

/**
 * A staff row of the lead screens; sta is the row's checked state.
 */
public class Lead_FindNormal_Bean {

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
