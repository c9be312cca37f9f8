package com.github.welvorix.bean;

import java.util.List;

/**
 * Reply of /api/sum/leaderboard: the call leaderboard, most calls first.
 */
public class LeaderboardBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String headPortrait;
        private String name;
        private int totalCall;
        private int pickUp;
        private int totalIntention;

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTotalCall() {
            return totalCall;
        }

        public void setTotalCall(int totalCall) {
            this.totalCall = totalCall;
        }

        public int getPickUp() {
            return pickUp;
        }

        public void setPickUp(int pickUp) {
            this.pickUp = pickUp;
        }

        public int getTotalIntention() {
            return totalIntention;
        }

        public void setTotalIntention(int totalIntention) {
            this.totalIntention = totalIntention;
        }
    }
}
