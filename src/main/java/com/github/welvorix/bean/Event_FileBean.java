package com.github.welvorix.bean;

/**
 * Event posted when another number file is chosen; an empty id means none.
 */
public class Event_FileBean {

    private String file_id;

    public Event_FileBean(String file_id) {
        this.file_id = file_id;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }
}
