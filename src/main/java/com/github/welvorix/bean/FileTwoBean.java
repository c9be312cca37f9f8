package com.github.welvorix.bean;

import java.util.List;

/**
 * Reply of /api/customer/getNormalFileId: the user's number files; jd is the dialled fraction.
 */
public class FileTwoBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String normalFileId;
        private String name;
        private String source;
        private String count;
        private String time;
        private String jd;

        public String getNormalFileId() {
            return normalFileId;
        }

        public void setNormalFileId(String normalFileId) {
            this.normalFileId = normalFileId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getJd() {
            return jd;
        }

        public void setJd(String jd) {
            this.jd = jd;
        }
    }
}
