package com.dalnovel.phone.common.dto;

import java.util.Date;

/**
 * 通知
 */
public class NoticeDTO {

    private String title;
    //HTML text, may hold an <img> tag
    private String content;
    private Date createdAt;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Date getCreatedAt() {
        return createdAt;
    }
}
