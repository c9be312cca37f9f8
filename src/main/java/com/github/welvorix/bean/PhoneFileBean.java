/*
 * Holds a response with a code, a message, a data string and a CustomDataDTO of counts, named
 * after the sample shape in the Javadoc below. The class only stores these values and adds no
 * logic.
 */
package com.github.welvorix.bean;

public class PhoneFileBean {


    /**
     * data : success
     * code : 200
     * message : 请求成功
     * customData : {"filter":0,"repeats":0,"success":1,"normalFileId":"43","format":0}
     */

    private Integer code;
    private String message;
    private CustomDataDTO customData;
    /**
     * data is a String here, matching the sample, whereas other beans in this package hold an
     * object, a list or a Boolean under the same name.
     */
    private String data;

    public Integer getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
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

    public CustomDataDTO getCustomData() {
        return customData;
    }

    public void setCustomData(CustomDataDTO customData) {
        this.customData = customData;
    }

    /**
     * Has the same shape as RecognitionImportBean.CustomDataDTO but is a separate type, so neither
     * can be assigned to the other, and changes to one are not reflected in the other.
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
        private Integer success;
        /**
         * normalFileId is a String while the counters beside it are Integer, so ids compare as
         * text: "43" and "043" do not match.
         */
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
