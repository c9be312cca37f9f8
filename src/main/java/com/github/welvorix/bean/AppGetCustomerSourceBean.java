package com.github.welvorix.bean;

import java.util.List;

/**
 * Reply of /api/customize/appGetCustomerSource: the customer sources of a company.
 */
public class AppGetCustomerSourceBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
