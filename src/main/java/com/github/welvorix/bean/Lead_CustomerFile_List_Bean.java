package com.github.welvorix.bean;

import java.util.List;

/**
 * Reply of /api/app/customerFile: number files with their dialled share (jd, a fraction 0..1) and
 * per-person children.
 */
public class Lead_CustomerFile_List_Bean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public static class ListDTO {

            private String fileName;
            private String createdAt;
            private String jd;
            private List<ChildrenDTO> children;

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public String getJd() {
                return jd;
            }

            public void setJd(String jd) {
                this.jd = jd;
            }

            public List<ChildrenDTO> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenDTO> children) {
                this.children = children;
            }

            public static class ChildrenDTO {

                private String name;
                private String jd;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getJd() {
                    return jd;
                }

                public void setJd(String jd) {
                    this.jd = jd;
                }
            }
        }
    }
}
