package com.github.welvorix.bean;

/**
 * Reply of /api/axb/call: the middle number to dial and the binding id.
 */
public class AxbCallBean {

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

        private String telX;
        private String bindId;

        public String getTelX() {
            return telX;
        }

        public void setTelX(String telX) {
            this.telX = telX;
        }

        public String getBindId() {
            return bindId;
        }

        public void setBindId(String bindId) {
            this.bindId = bindId;
        }
    }
}
