package com.github.welvorix.bean;

import java.util.List;

/**
 * Reply of /api/customize/getCustomerSource: the customer sources of a company.
 */
public class GetCustomerSourceBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
