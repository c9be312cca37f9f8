package com.github.welvorix.bean.ms;

/**
 * One chat message. userId and senderId are equal for a message the user sent; progress (0..100)
 * and error describe an upload of a picture or video.
 */
public class ChatMessageBean {

    private String userId;
    private String senderId;
    private String senderRole;
    private MessageType type;
    private String content;
    private String createdAt;
    private String headPortrait;
    private String sendPhone;
    private String error;
    private int progress;

    public ChatMessageBean(String userId, String senderId, String senderRole, MessageType type,
                           String content) {
        this.userId = userId;
        this.senderId = senderId;
        this.senderRole = senderRole;
        this.type = type;
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderRole() {
        return senderRole;
    }

    public void setSenderRole(String senderRole) {
        this.senderRole = senderRole;
    }

    public MessageType getType() {
        return type;
    }

    public void setType(MessageType type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
