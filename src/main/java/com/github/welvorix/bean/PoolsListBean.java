package com.github.welvorix.bean;

import java.util.List;

/**
 * Reply of /api/appPools/poolsList: the lead pools with their received and unclaimed counts.
 */
public class PoolsListBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String id;
        private String name;
        private String type;
        private int received;
        private Integer unclaimed;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getReceived() {
            return received;
        }

        public void setReceived(int received) {
            this.received = received;
        }

        public Integer getUnclaimed() {
            return unclaimed;
        }

        public void setUnclaimed(Integer unclaimed) {
            this.unclaimed = unclaimed;
        }
    }
}
