package com.github.welvorix.bean;

/**
 * Reply of /api/appPools/companyStatus.
 */
public class PoolsCompanyStatusBean {

    private boolean data;

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
