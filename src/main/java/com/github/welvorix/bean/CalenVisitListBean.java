package com.github.welvorix.bean;

import java.util.List;

/**
 * Reply of /api/customer/findCallBack for one phone number: its return visits in customData.
 */
public class CalenVisitListBean {

    private int code;
    private List<CalenDateListBean.DataDTO> customData;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<CalenDateListBean.DataDTO> getCustomData() {
        return customData;
    }

    public void setCustomData(List<CalenDateListBean.DataDTO> customData) {
        this.customData = customData;
    }
}
