package com.github.welvorix.bean;

/**
 * A phone top-up line: value is the number, label the amount.
 */
public class ValueLebelBean {

    private String value;
    private String label;

    public ValueLebelBean(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
