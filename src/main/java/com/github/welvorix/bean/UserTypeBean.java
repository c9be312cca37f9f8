package com.github.welvorix.bean;

/**
 * A choice of a pick list: name is shown, type is the value sent.
 */
public class UserTypeBean {

    private String name;
    private String type;

    public UserTypeBean(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
