/*
 * Plain data holder for a result made of a numeric code, a message, a boolean data flag and a
 * nested customData block. The nested CustomDataDTO groups six optional sub-objects, and each one
 * has its own bon flag plus a mix of string identifiers such as bindId, telX, callnumber,
 * recordNum, sessionId and model. Only getters, setters and toString are defined, so nothing is
 * validated or derived here, and any sub-object that was never set stays null.
 */
package com.github.welvorix.bean;

public class SjtxFiltrationBean {

    /**
     * Primitive fields start at 0 and false until set, so an unset code cannot be told apart from
     * an explicit 0.
     */
    private int code;
    private String message;
    private boolean data;
    /**
     * Null until setCustomData is called, so callers must check it before reading any sub-object.
     */
    private CustomDataDTO customData;

    /**
     * Builds a one-line dump by string concatenation, so a null message prints as 'null' and a
     * null customData as null. Example: code 0, message ok, data true and no customData give
     * SjtxFiltrationBean{code=0, message='ok', data=true, customData=null}.
     */
    @Override
    public String toString() {
        return "SjtxFiltrationBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                ", customData=" + customData +
                '}';
    }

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

    /**
     * The getter uses the is prefix, so bean-style tools see the property as data.
     */
    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public CustomDataDTO getCustomData() {
        return customData;
    }

    public void setCustomData(CustomDataDTO customData) {
        this.customData = customData;
    }

    /**
     * Container for the per-variant sub-objects. Each field is independent, so any combination may
     * be set or left null at the same time.
     */
    public static class CustomDataDTO {

        /**
         * Each sub-object field starts null. A sub-object that is set but has bon left false is
         * still non-null, so presence and the bon flag need separate checks.
         */
        private XsAxbDTO xsAxb;
        private ZySipDTO zySip;
        private TfSipDTO tfSip;
        private SipDTO sip;
        private CallBackDTO callBack;

        private NormalDTO normal;

        /**
         * Nested objects are concatenated through their own toString. CallBackDTO has no toString
         * override, so callBack prints as the default class name and hash code.
         */
        @Override
        public String toString() {
            return "CustomDataDTO{" +
                    "xsAxb=" + xsAxb +
                    ", zySip=" + zySip +
                    ", tfSip=" + tfSip +
                    ", sip=" + sip +
                    ", callBack=" + callBack +
                    '}';
        }

        public TfSipDTO getTfSip() {
            return tfSip;
        }

        public void setTfSip(TfSipDTO tfSip) {
            this.tfSip = tfSip;
        }

        public XsAxbDTO getXsAxb() {
            return xsAxb;
        }

        public void setXsAxb(XsAxbDTO xsAxb) {
            this.xsAxb = xsAxb;
        }

        public ZySipDTO getZySip() {
            return zySip;
        }

        public void setZySip(ZySipDTO zySip) {
            this.zySip = zySip;
        }

        public SipDTO getSip() {
            return sip;
        }

        public void setSip(SipDTO sip) {
            this.sip = sip;
        }

        public CallBackDTO getCallBack() {
            return callBack;
        }

        public void setCallBack(CallBackDTO callBack) {
            this.callBack = callBack;
        }

        /**
         * The accessor names use NormalDTO while the backing field is named normal.
         */
        public NormalDTO getNormalDTO() {
            return normal;
        }

        public void setNormalDTO(NormalDTO normalDTO) {
            this.normal = normalDTO;
        }

        /**
         * Holds bon, callnumber and bindId. Every variant except CallBackDTO shares the bon and
         * bindId fields.
         */
        public static class XsAxbDTO {

            private boolean bon;
            private String callnumber;
            private String bindId;

            /**
             * Strings are wrapped in single quotes. For bon true, callnumber 100 and no bindId,
             * the result is XsAxbDTO{bon=true, callnumber='100', bindId='null'}.
             */
            @Override
            public String toString() {
                return "XsAxbDTO{" +
                        "bon=" + bon +
                        ", callnumber='" + callnumber + '\'' +
                        ", bindId='" + bindId + '\'' +
                        '}';
            }

            public boolean isBon() {
                return bon;
            }

            public void setBon(boolean bon) {
                this.bon = bon;
            }

            public String getCallnumber() {
                return callnumber;
            }

            public void setCallnumber(String callnumber) {
                this.callnumber = callnumber;
            }

            public String getBindId() {
                return bindId;
            }

            public void setBindId(String bindId) {
                this.bindId = bindId;
            }
        }

        /**
         * Same shape as XsAxbDTO, but it carries telX in place of callnumber.
         */
        public static class ZySipDTO {

            private boolean bon;
            private String telX;
            private String bindId;

            @Override
            public String toString() {
                return "ZySipDTO{" +
                        "bon=" + bon +
                        ", telX='" + telX + '\'' +
                        ", bindId='" + bindId + '\'' +
                        '}';
            }

            public boolean isBon() {
                return bon;
            }

            public void setBon(boolean bon) {
                this.bon = bon;
            }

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

        /**
         * Carries both telX and callnumber plus recordNum, making it one of the two five-field
         * variants.
         */
        public static class TfSipDTO {

            private boolean bon;
            private String telX;
            private String bindId;
            private String callnumber;
            private String recordNum;

            @Override
            public String toString() {
                return "TfSipDTO{" +
                        "bon=" + bon +
                        ", telX='" + telX + '\'' +
                        ", bindId='" + bindId + '\'' +
                        ", callnumber='" + callnumber + '\'' +
                        ", recordNum='" + recordNum + '\'' +
                        '}';
            }

            public String getRecordNum() {
                return recordNum;
            }

            public void setRecordNum(String recordNum) {
                this.recordNum = recordNum;
            }

            public String getCallnumber() {
                return callnumber;
            }

            public void setCallnumber(String callnumber) {
                this.callnumber = callnumber;
            }

            public boolean isBon() {
                return bon;
            }

            public void setBon(boolean bon) {
                this.bon = bon;
            }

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

        /**
         * The same size as TfSipDTO, but it swaps telX for model. toString quotes every string
         * field, so null ones print as 'null'.
         */
        public static class SipDTO {

            private boolean bon;
            private String callnumber;
            private String recordNum;
            private String bindId;
            private String model;

            @Override
            public String toString() {
                return "SipDTO{" +
                        "bon=" + bon +
                        ", callnumber='" + callnumber + '\'' +
                        ", recordNum='" + recordNum + '\'' +
                        ", bindId='" + bindId + '\'' +
                        ", model='" + model + '\'' +
                        '}';
            }

            public boolean isBon() {
                return bon;
            }

            public void setBon(boolean bon) {
                this.bon = bon;
            }

            public String getCallnumber() {
                return callnumber;
            }

            public void setCallnumber(String callnumber) {
                this.callnumber = callnumber;
            }

            public String getRecordNum() {
                return recordNum;
            }

            public void setRecordNum(String recordNum) {
                this.recordNum = recordNum;
            }

            public String getBindId() {
                return bindId;
            }

            public void setBindId(String bindId) {
                this.bindId = bindId;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }
        }

        /**
         * Unlike the other variants it has no bindId, only a bon flag and a sessionId.
         */
        public static class CallBackDTO {

            private boolean bon;
            private String sessionId;

            public boolean isBon() {
                return bon;
            }

            public void setBon(boolean bon) {
                this.bon = bon;
            }

            public String getSessionId() {
                return sessionId;
            }

            public void setSessionId(String sessionId) {
                this.sessionId = sessionId;
            }
        }

        /**
         * Combines the sessionId of CallBackDTO with a bindId, and defines no toString.
         */
        public static class NormalDTO {
            private boolean bon;
            private String sessionId;
            private String bindId;

            public String getSessionId() {
                return sessionId;
            }

            public void setSessionId(String sessionId) {
                this.sessionId = sessionId;
            }

            public String getBindId() {
                return bindId;
            }

            public void setBindId(String bindId) {
                this.bindId = bindId;
            }

            /**
             * bon defaults to false, so a NormalDTO created without setBon reads as off.
             */
            public boolean isBon() {
                return bon;
            }

            public void setBon(boolean bon) {
                this.bon = bon;
            }
        }
    }
}
