package com.dalnovel.phone.domain.model;

/**
 * Risk flag of a phone number, copied from PhoneValidateDTO.
 */
public class PhoneValidateModel {

    private boolean risk;

    public void setRisk(boolean risk) {
        this.risk = risk;
    }
}
