package com.github.welvorix.bean;

import java.util.List;

/**
 * Reply of /api/app/allDepartment: the departments of the lead screens (value the id, label the name).
 */
public class Lead_AllDepartment_Bean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private String value;
        private String label;

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
