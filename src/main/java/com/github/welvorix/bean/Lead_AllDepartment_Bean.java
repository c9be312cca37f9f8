package com.github.welvorix.bean;

/**
 * A department row of the lead screens.
 */
public class Lead_AllDepartment_Bean {

    public static class DataDTO {

        private String label;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
