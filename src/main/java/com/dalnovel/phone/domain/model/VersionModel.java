package com.dalnovel.phone.domain.model;

/**
 * APK版本
 */
public class VersionModel {

    private String version;
    private String url;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
