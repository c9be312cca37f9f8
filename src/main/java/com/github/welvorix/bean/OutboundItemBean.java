package com.github.welvorix.bean;

/**
 * An outbound number offered for selection.
 */
public class OutboundItemBean {

    public static class DataDTO {

        private String phone;
        private String city;
        private String expirationTime;
        private boolean select;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getExpirationTime() {
            return expirationTime;
        }

        public void setExpirationTime(String expirationTime) {
            this.expirationTime = expirationTime;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
