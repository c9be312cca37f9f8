package com.github.welvorix.bean;

/**
 * Reply of /api/appOrganization/company/fetchCompanyById.
 */
public class FetchCompanyById_Bean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private String name;
        private String code;
        private String ownerName;
        private String ownerPhone;
        private int protectionLevel;
        private String agentId;
        private String agentName;
        private boolean desensitization;
        private String businessLicense;
        private String idcardFront;
        private String idcardReverse;
        private String legalPersonPhotos;
        private String template1;
        private String template2;
        private String template3;
        private String template4;
        private String template5;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public String getOwnerPhone() {
            return ownerPhone;
        }

        public void setOwnerPhone(String ownerPhone) {
            this.ownerPhone = ownerPhone;
        }

        public int getProtectionLevel() {
            return protectionLevel;
        }

        public void setProtectionLevel(int protectionLevel) {
            this.protectionLevel = protectionLevel;
        }

        public String getAgentId() {
            return agentId;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public boolean getDesensitization() {
            return desensitization;
        }

        public void setDesensitization(boolean desensitization) {
            this.desensitization = desensitization;
        }

        public String getBusinessLicense() {
            return businessLicense;
        }

        public void setBusinessLicense(String businessLicense) {
            this.businessLicense = businessLicense;
        }

        public String getIdcardFront() {
            return idcardFront;
        }

        public void setIdcardFront(String idcardFront) {
            this.idcardFront = idcardFront;
        }

        public String getIdcardReverse() {
            return idcardReverse;
        }

        public void setIdcardReverse(String idcardReverse) {
            this.idcardReverse = idcardReverse;
        }

        public String getLegalPersonPhotos() {
            return legalPersonPhotos;
        }

        public void setLegalPersonPhotos(String legalPersonPhotos) {
            this.legalPersonPhotos = legalPersonPhotos;
        }

        public String getTemplate1() {
            return template1;
        }

        public void setTemplate1(String template1) {
            this.template1 = template1;
        }

        public String getTemplate2() {
            return template2;
        }

        public void setTemplate2(String template2) {
            this.template2 = template2;
        }

        public String getTemplate3() {
            return template3;
        }

        public void setTemplate3(String template3) {
            this.template3 = template3;
        }

        public String getTemplate4() {
            return template4;
        }

        public void setTemplate4(String template4) {
            this.template4 = template4;
        }

        public String getTemplate5() {
            return template5;
        }

        public void setTemplate5(String template5) {
            this.template5 = template5;
        }
    }
}
