package com.github.welvorix.bean;

/**
 * Event posted when the call-status filter text changes.
 */
public class EditBean {

    private String edit;

    public EditBean(String edit) {
        this.edit = edit;
    }

    public String getEdit() {
        return edit;
    }

    public void setEdit(String edit) {
        this.edit = edit;
    }
}
