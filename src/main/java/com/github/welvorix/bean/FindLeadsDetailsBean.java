package com.github.welvorix.bean;

import java.util.Date;
import java.util.List;

/**
 * Reply of /api/appPools/findDetailsById for a company lead.
 */
public class FindLeadsDetailsBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private String companyName;
        private String industry;
        private String companyStatus;
        private String juridicalPerson;
        private String logo;
        private String regitCapital;
        private String regitDate;
        private String creditNumber;
        private String address;
        private String description;
        private List<ContactsDTO> contacts;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getCompanyStatus() {
            return companyStatus;
        }

        public void setCompanyStatus(String companyStatus) {
            this.companyStatus = companyStatus;
        }

        public String getJuridicalPerson() {
            return juridicalPerson;
        }

        public void setJuridicalPerson(String juridicalPerson) {
            this.juridicalPerson = juridicalPerson;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getRegitCapital() {
            return regitCapital;
        }

        public void setRegitCapital(String regitCapital) {
            this.regitCapital = regitCapital;
        }

        public String getRegitDate() {
            return regitDate;
        }

        public void setRegitDate(String regitDate) {
            this.regitDate = regitDate;
        }

        public String getCreditNumber() {
            return creditNumber;
        }

        public void setCreditNumber(String creditNumber) {
            this.creditNumber = creditNumber;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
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
            private boolean recommend;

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

            public boolean getRecommend() {
                return recommend;
            }

            public void setRecommend(boolean recommend) {
                this.recommend = recommend;
            }
        }
    }
}
