package com.dalnovel.phone.common.dto;

/**
 * Latest APK version and its download address.
 */
public class VersionDTO {

    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
