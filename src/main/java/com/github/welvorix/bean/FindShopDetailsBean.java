package com.github.welvorix.bean;

import java.util.List;

/**
 * Reply of /api/appPools/findDetailsById for a shop lead.
 */
public class FindShopDetailsBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private String logo;
        private String shopName;
        private String businessState;
        private String comeFrom;
        private String address;
        private List<ContactsDTO> contacts;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getBusinessState() {
            return businessState;
        }

        public void setBusinessState(String businessState) {
            this.businessState = businessState;
        }

        public String getComeFrom() {
            return comeFrom;
        }

        public void setComeFrom(String comeFrom) {
            this.comeFrom = comeFrom;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<ContactsDTO> getContacts() {
            return contacts;
        }

        public void setContacts(List<ContactsDTO> contacts) {
            this.contacts = contacts;
        }

        public static class ContactsDTO {

            private String contactInfo;
            private String contactType;
            private String contactPerson;
            private String contactPosition;
            private boolean called;

            public String getContactInfo() {
                return contactInfo;
            }

            public void setContactInfo(String contactInfo) {
                this.contactInfo = contactInfo;
            }

            public String getContactType() {
                return contactType;
            }

            public void setContactType(String contactType) {
                this.contactType = contactType;
            }

            public String getContactPerson() {
                return contactPerson;
            }

            public void setContactPerson(String contactPerson) {
                this.contactPerson = contactPerson;
            }

            public String getContactPosition() {
                return contactPosition;
            }

            public void setContactPosition(String contactPosition) {
                this.contactPosition = contactPosition;
            }

            public boolean isCalled() {
                return called;
            }

            public void setCalled(boolean called) {
                this.called = called;
            }
        }
    }
}
