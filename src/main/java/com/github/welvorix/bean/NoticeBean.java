package com.github.welvorix.bean;

/**
 * A notice row.
 */
public class NoticeBean {

    public static class DataDTO {

        private String title;
        private String createdAt;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }
    }
}
