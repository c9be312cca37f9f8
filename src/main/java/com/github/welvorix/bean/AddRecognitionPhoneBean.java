package com.github.welvorix.bean;

/**
 * Reply of /api/customer/addRecognitionPhone: counts of the numbers added, repeated, badly formed and filtered.
 */
public class AddRecognitionPhoneBean {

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

        private Integer success;
        private Integer repeats;
        private Integer format;
        private Integer filter;

        public Integer getSuccess() {
            return success;
        }

        public void setSuccess(Integer success) {
            this.success = success;
        }

        public Integer getRepeats() {
            return repeats;
        }

        public void setRepeats(Integer repeats) {
            this.repeats = repeats;
        }

        public Integer getFormat() {
            return format;
        }

        public void setFormat(Integer format) {
            this.format = format;
        }

        public Integer getFilter() {
            return filter;
        }

        public void setFilter(Integer filter) {
            this.filter = filter;
        }
    }
}
