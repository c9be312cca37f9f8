package com.github.welvorix.bean;

/**
 * A theme colour offered on the style screen: its name and its #RRGGBB value.
 */
public class ColorBean {

    private String name;
    private String color;

    public ColorBean(String name, String color) {
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
