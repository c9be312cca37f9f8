package com.github.welvorix.bean.token;

/**
 * Reply of /api/login/customerLogin and /api/login/automatic: the session token and the account's
 * settings.
 */
public class GetUserTokenBean {

    private int code;
    private String message;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private String token;
        private String role;
        private String user;
        private String agent;
        private String company;
        private String filtration;
        private String onlineServer;
        private Boolean sip;
        private Boolean weakPwd;
        private Boolean automaticCall;
        private String invalidateDate;
        private String name;
        private String account;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getAgent() {
            return agent;
        }

        public void setAgent(String agent) {
            this.agent = agent;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getFiltration() {
            return filtration;
        }

        public void setFiltration(String filtration) {
            this.filtration = filtration;
        }

        public String getOnlineServer() {
            return onlineServer;
        }

        public void setOnlineServer(String onlineServer) {
            this.onlineServer = onlineServer;
        }

        public Boolean getSip() {
            return sip;
        }

        public void setSip(Boolean sip) {
            this.sip = sip;
        }

        public Boolean getWeakPwd() {
            return weakPwd;
        }

        public void setWeakPwd(Boolean weakPwd) {
            this.weakPwd = weakPwd;
        }

        public Boolean getAutomaticCall() {
            return automaticCall;
        }

        public void setAutomaticCall(Boolean automaticCall) {
            this.automaticCall = automaticCall;
        }

        public String getInvalidateDate() {
            return invalidateDate;
        }

        public void setInvalidateDate(String invalidateDate) {
            this.invalidateDate = invalidateDate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }
}
