/*
 * Holds a response with code, message, a data string and a CustomDataDTO of counts. It has the
 * same shape as PhoneFileBean but is an independent class. It only stores values, and the Javadoc
 * samples show the expected keys.
 */
package com.github.welvorix.bean;

public class RecognitionImportBean {

    /**
     * data : success
     * code : 200
     * message : 请求成功
     * customData : {"filter":0,"repeats":0,"success":1,"normalFileId":"43","format":0}
     */

    private Integer code;
    private String message;
    /**
     * data is declared before customData here, the reverse of PhoneFileBean. This has no effect on
     * reading values by key.
     */
    private String data;
    private CustomDataDTO customData;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public CustomDataDTO getCustomData() {
        return customData;
    }

    public void setCustomData(CustomDataDTO customData) {
        this.customData = customData;
    }

    /**
     * Is a distinct nested type from PhoneFileBean.CustomDataDTO, so code handling both responses
     * needs separate handling or a copy step between them.
     */
    public static class CustomDataDTO {
        /**
         * filter : 0
         * repeats : 0
         * success : 1
         * normalFileId : 43
         * format : 0
         */

        private Integer filter;
        private Integer repeats;
        /**
         * success, filter and repeats are boxed Integers that start as null, so a sum such as 1 +
         * 0 + 0 throws NullPointerException if any one of them is absent.
         */
        private Integer success;
        private String normalFileId;
        private Integer format;

        public Integer getFilter() {
            return filter;
        }

        public void setFilter(Integer filter) {
            this.filter = filter;
        }

        public Integer getRepeats() {
            return repeats;
        }

        public void setRepeats(Integer repeats) {
            this.repeats = repeats;
        }

        public Integer getSuccess() {
            return success;
        }

        public void setSuccess(Integer success) {
            this.success = success;
        }

        public String getNormalFileId() {
            return normalFileId;
        }

        public void setNormalFileId(String normalFileId) {
            this.normalFileId = normalFileId;
        }

        public Integer getFormat() {
            return format;
        }

        public void setFormat(Integer format) {
            this.format = format;
        }
    }
}
