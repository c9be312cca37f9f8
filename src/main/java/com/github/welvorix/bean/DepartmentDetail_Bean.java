package com.github.welvorix.bean;

/**
 * Reply of /api/appOrganization/department/fetchDepartmentById.
 */
public class DepartmentDetail_Bean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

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
