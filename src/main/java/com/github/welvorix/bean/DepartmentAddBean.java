package com.github.welvorix.bean;

/**
 * Reply of /api/appOrganization/department/add and update.
 */
public class DepartmentAddBean {

    private Integer code;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }
}
