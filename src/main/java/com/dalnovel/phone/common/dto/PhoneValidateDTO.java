/*
 * Serializable holder for a single boolean risk flag, which stays false until setRisk is called.
 */
package com.dalnovel.phone.common.dto;

import java.io.Serializable;

public class PhoneValidateDTO implements Serializable {
    /**
     * 记录当前手机号的风险 权限设置
     */
    private boolean isRisk;

    public boolean isRisk() {
        return isRisk;
    }

    public void setRisk(boolean risk) {
        isRisk = risk;
    }
}
