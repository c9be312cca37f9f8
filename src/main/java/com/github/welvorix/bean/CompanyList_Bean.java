package com.github.welvorix.bean;

import java.util.List;

/**
 * Reply of /api/appOrganization/company/list.
 */
public class CompanyList_Bean {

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

            private String id;
            private String name;
            private String ownerName;
            private String showProtectionLevel;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOwnerName() {
                return ownerName;
            }

            public void setOwnerName(String ownerName) {
                this.ownerName = ownerName;
            }

            public String getShowProtectionLevel() {
                return showProtectionLevel;
            }

            public void setShowProtectionLevel(String showProtectionLevel) {
                this.showProtectionLevel = showProtectionLevel;
            }
        }
    }
}
