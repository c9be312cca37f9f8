package com.github.welvorix.bean;

/**
 * Reply of /api/app/customWorkbook: the sheets of an uploaded workbook.
 */
public class WorkbookBean {

    public static class DataDTO {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
