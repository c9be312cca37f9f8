package com.github.welvorix.bean;

import java.util.List;

/**
 * Reply of /api/version/getVersionLatest.
 */
public class GetVersionBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private String version;
        private String url;
        private List<ContentDTO> content;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<ContentDTO> getContent() {
            return content;
        }

        public void setContent(List<ContentDTO> content) {
            this.content = content;
        }

        public static class ContentDTO {

            private String str;

            public String getStr() {
                return str;
            }

            public void setStr(String str) {
                this.str = str;
            }
        }
    }
}
